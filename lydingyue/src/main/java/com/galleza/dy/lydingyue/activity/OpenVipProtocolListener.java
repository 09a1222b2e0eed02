/*
 * Opens the VIP protocol screen on click. VipProtocolDialog is launched through an Intent, so it
 * runs as an activity, not as a dialog object.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.view.dialog.VipProtocolDialog;

class OpenVipProtocolListener implements View.OnClickListener {
    final OrderActivity activity;

    OpenVipProtocolListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VipProtocolDialog.class);
        activity.startActivity(intent);
    }
}
