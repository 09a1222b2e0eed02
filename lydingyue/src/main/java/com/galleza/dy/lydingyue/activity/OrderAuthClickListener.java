/*
 * Dialog button handler for OrderActivity. If the user's auth code is null or empty it shows the
 * login alert, and otherwise it calls createAliOrder().
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class OrderAuthClickListener implements DialogInterface.OnClickListener {
    final OrderActivity activity;

    OrderAuthClickListener(OrderActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (TextUtils.isEmpty(activity.userSession.getUser().getAuthCode())) {
            activity.cratorLoginAlert();
        } else {
            activity.createAliOrder();
        }
    }
}
