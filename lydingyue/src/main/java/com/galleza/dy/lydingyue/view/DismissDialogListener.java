/*
 * Dialog button handler that only dismisses the dialog it belongs to; MemberDialogs uses it as the
 * left button of the join-member prompt.
 */
package com.galleza.dy.lydingyue.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MemberDialogs dialogHelper;

    DismissDialogListener(MemberDialogs memberDialogs) {
        this.dialogHelper = memberDialogs;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
