/*
 * Selects WeChat as the payment method by setting payType to 1 and swapping the selected views. A
 * click while WeChat is already chosen changes nothing.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class OrderSecondTabListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderSecondTabListener(OrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if(activity.payType!=1) {
            activity.aliPayView.setSelected(false);
            activity.wechatPayView.setSelected(true);
            activity.payType = 1;
        }
    }
}
