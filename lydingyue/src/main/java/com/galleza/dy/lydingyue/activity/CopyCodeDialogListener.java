/*
 * Dialog button listener that only dismisses its dialog. InviteCodeClickListener attaches it to
 * the button shown after the code is copied.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class CopyCodeDialogListener implements DialogInterface.OnClickListener {
    final InviteCodeClickListener parent;

    CopyCodeDialogListener(InviteCodeClickListener p) {
        this.parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
