/*
 * Dialog button handler that closes the dialog it was pressed in and nothing more; MemberDialogs
 * uses it as the login prompt's left button.
 */
package com.galleza.dy.lydingyue.view;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MemberDialogs dialogHelper;

    CancelDialogListener(MemberDialogs memberDialogs) {
        this.dialogHelper = memberDialogs;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
