/*
 * Forwards a click on a view to the builder's leftListener, passing the dialog and
 * DialogInterface.BUTTON_NEGATIVE, so the left button is reported as the negative button.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class AlertNegativeClickListener implements View.OnClickListener {

    final MyAlertDialog dialog;
    final MyAlertDialog.Builder builder;

    AlertNegativeClickListener(MyAlertDialog.Builder builder, MyAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.leftListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
