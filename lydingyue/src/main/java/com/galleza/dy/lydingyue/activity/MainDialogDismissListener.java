/*
 * Dialog button listener for MainActivity that only dismisses the dialog it is attached to.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
