/*
 * Forwards a click on a view to the builder's aliPayListener with the dialog and BUTTON_POSITIVE.
 * Only the choice of listener separates this path from the WeChat one.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class PayPositiveClickListener implements View.OnClickListener {
    final MyPayDialog.Builder builder;
    final MyPayDialog dialog;

    PayPositiveClickListener(MyPayDialog.Builder builder, MyPayDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.aliPayListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
