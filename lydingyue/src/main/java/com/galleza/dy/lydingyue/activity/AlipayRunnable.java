/*
 * Runs an Alipay PayTask for the order string and hands the returned result string to the order
 * activity's UI handler as a message tagged with what 1.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付宝支付
 */
class AlipayRunnable implements Runnable {
    final OrderActivity activity;
    final String orderInfo;

    AlipayRunnable(OrderActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // Sending the result through uiHandler moves it to the handler's thread instead of
        // touching views from this runnable.
        activity.uiHandler.sendMessage(msg);
    }
}
