/*
 * Forwards a click on a view to the builder's takeListener, passing the dialog and
 * DialogInterface.BUTTON_POSITIVE as the button id.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class TakeConfirmClickListener implements View.OnClickListener{
    final MyTakeDialog.Builder builder;
    final MyTakeDialog dialog;

    TakeConfirmClickListener(MyTakeDialog.Builder builder, MyTakeDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.takeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
