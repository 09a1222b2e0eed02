package com.yi2580.easypay.wechat;

/**
 * Stand-in for the yi2580 easypay: the outcome of a WeChat payment.
 */
public interface WeChatPayCallback {
    void onSuccess(String outTradeNo, String msg);

    void onFailed(int code, String msg);

    void onCancel();
}
