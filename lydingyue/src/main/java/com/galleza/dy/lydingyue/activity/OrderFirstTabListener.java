/*
 * Selects Alipay as the payment method, which is payType 0. The two views swap their selected
 * state only when the type actually changes, so repeated clicks do nothing.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class OrderFirstTabListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderFirstTabListener(OrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if(activity.payType!=0) {
            activity.wechatPayView.setSelected(false);
            activity.aliPayView.setSelected(true);
            activity.payType = 0;
        }
    }
}
