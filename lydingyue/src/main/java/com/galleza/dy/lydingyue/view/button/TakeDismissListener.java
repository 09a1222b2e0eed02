/*
 * Cancel action of TakeButton's login prompt; it only closes the dialog and leaves the button
 * unchanged.
 */
package com.galleza.dy.lydingyue.view.button;

import android.content.DialogInterface;

class TakeDismissListener implements DialogInterface.OnClickListener {
    final TakeButton owner;

    TakeDismissListener(TakeButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
