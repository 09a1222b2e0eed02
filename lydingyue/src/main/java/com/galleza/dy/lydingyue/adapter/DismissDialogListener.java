/*
 * Dialog button handler that only dismisses the dialog it is called on; it serves as the cancel
 * button of the login prompt.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseArrayAdapter adapter;

    DismissDialogListener(BaseArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
