/*
 * Dialog button handler that closes the dialog whose button was pressed, for any button index it
 * receives.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    private final BaseActivity activity;

    DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
