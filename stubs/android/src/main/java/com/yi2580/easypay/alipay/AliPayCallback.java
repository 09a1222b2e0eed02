package com.yi2580.easypay.alipay;

/**
 * Stand-in for the yi2580 easypay: the outcome of an Alipay payment.
 */
public interface AliPayCallback {
    void onSuccess(String outTradeNo);

    /** The payment is still being processed. */
    void onDealing(String outTradeNo);

    void onFailed(String outTradeNo, String msg);

    void onCancel();
}
