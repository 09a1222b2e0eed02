/*
 * Closes the dialog it was built with when the view it is set on is clicked; RedContext.setClose
 * sets it on one of its child views.
 */
package com.galleza.dy.lydingyue.view.red_context;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final RedContext owner;
    final Dialog dialog;

    DismissOnClickListener(RedContext redContext, Dialog dialog) {
        this.owner = redContext;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
