/*
 * Join-member dialog's action button: it dismisses the dialog, then starts VipCenterActivity from
 * the context stored at construction.
 */
package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galleza.dy.lydingyue.activity.VipCenterActivity;

class VipCenterClickListener implements DialogInterface.OnClickListener {
    final MemberDialogs dialogHelper;
    final Context context;

    VipCenterClickListener(MemberDialogs memberDialogs, Context context) {
        this.dialogHelper = memberDialogs;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent toVipCenter = new Intent(context, VipCenterActivity.class);
        // The context is the one passed to showJoinMemberDialog and must be able to start
        // activities.
        context.startActivity(toVipCenter);
    }
}
