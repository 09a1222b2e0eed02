package com.galleza.hulu.mine.pay;

/**
 * Carries the outcome of a WeChat payment, which WeChat reports to WXPayEntryActivity, to the
 * paying screen that registered itself.
 */
public final class PayHelper {
    private static PayResultListener payResultListener;

    private PayHelper() {
    }

    /** The screen told how a payment ended. */
    public interface PayResultListener {
        void onPayResult(boolean result, String info);
    }

    public static void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }

    /** Tells the registered screen how the payment ended. */
    public static void notifyPayResult(boolean result, String info) {
        if (payResultListener != null) {
            payResultListener.onPayResult(result, info);
        }
    }
}
