package com.yi2580.easypay;

import android.os.Handler;
import android.os.Looper;

import com.yi2580.easypay.alipay.AliPay;
import com.yi2580.easypay.wechat.WeChatPay;

/**
 * Stand-in for the yi2580 easypay: the payment service is not rebuilt here, so every payment
 * comes back unpaid (onFailed, on the main thread). Only a test's own call to setPaidForTest may
 * make payments succeed.
 */
public final class PayManager {
    /** The message of an unpaid answer. */
    public static final String UNPAID = "支付未完成";
    private static final PayManager INSTANCE = new PayManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean paidForTest;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the following payments succeed. */
    public void setPaidForTest(boolean paid) {
        this.paidForTest = paid;
    }

    public void pay(final WeChatPay pay) {
        final boolean paid = paidForTest;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pay.getCallback() == null) {
                    return;
                }
                if (paid) {
                    pay.getCallback().onSuccess(pay.getPrepayId(), "ok");
                } else {
                    pay.getCallback().onFailed(-1, UNPAID);
                }
            }
        });
    }

    public void pay(final AliPay pay) {
        final boolean paid = paidForTest;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pay.getCallback() == null) {
                    return;
                }
                if (paid) {
                    pay.getCallback().onSuccess(pay.getOutTradeNo());
                } else {
                    pay.getCallback().onFailed(pay.getOutTradeNo(), UNPAID);
                }
            }
        });
    }

    /** Drops the answers of payments still pending, so their callbacks are not called. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
