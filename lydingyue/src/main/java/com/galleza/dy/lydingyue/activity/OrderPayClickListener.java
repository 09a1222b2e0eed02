/*
 * Starts payment on click. A logged-out user gets the login prompt; otherwise payType picks the
 * order, with 0 for Alipay and any other value for WeChat.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class OrderPayClickListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderPayClickListener(OrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if(! activity.isLogin())
            activity.cratorLoginAlert();
        else {
            if (activity.payType == 0) {
                activity.createAliOrder();
            } else {
                activity.createWechatOrder();
            }
        }
    }
}
