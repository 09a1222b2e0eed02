/*
 * Closes the login prompt shown by CollectionButton when its cancel button is pressed, with no
 * other effect.
 */
package com.galleza.dy.lydingyue.view.button;

import android.content.DialogInterface;

class CollectionDismissListener implements DialogInterface.OnClickListener {
    final CollectionButton owner;

    CollectionDismissListener(CollectionButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
