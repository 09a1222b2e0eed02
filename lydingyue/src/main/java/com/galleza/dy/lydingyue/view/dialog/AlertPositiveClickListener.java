/*
 * Forwards a click on a view to the builder's rightListener, passing the dialog and
 * DialogInterface.BUTTON_POSITIVE, so the right button is reported as the positive button.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class AlertPositiveClickListener implements View.OnClickListener {

    final MyAlertDialog dialog;
    final MyAlertDialog.Builder builder;

    AlertPositiveClickListener(MyAlertDialog.Builder builder, MyAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.rightListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
