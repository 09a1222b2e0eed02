/*
 * Dialog button listener that only dismisses its dialog. InviteCodeClickListener attaches it to
 * the button of the invite-code failure message.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final InviteCodeClickListener parent;

    ConfirmDialogListener(InviteCodeClickListener p) {
        this.parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
