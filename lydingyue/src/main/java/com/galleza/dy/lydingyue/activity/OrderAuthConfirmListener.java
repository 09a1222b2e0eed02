/*
 * Handles the confirm button of a dialog in the order flow by either asking the user to log in or
 * creating a WeChat order.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class OrderAuthConfirmListener implements DialogInterface.OnClickListener {
    final OrderActivity activity;

    OrderAuthConfirmListener(OrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // TextUtils.isEmpty treats a null auth code and an empty one alike, so both lead to the
        // login prompt.
        if (TextUtils.isEmpty(activity.userSession.getUser().getAuthCode())) {
            activity.cratorLoginAlert();
        } else {
            activity.createWechatOrder();
        }
    }
}
