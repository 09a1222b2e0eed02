/*
 * Forwards a click on a view to the builder's wechatListener with the dialog and BUTTON_POSITIVE,
 * the same id that PayPositiveClickListener sends to aliPayListener.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {
    final MyPayDialog.Builder builder;
    final MyPayDialog dialog;

    PayConfirmClickListener(MyPayDialog.Builder builder, MyPayDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.wechatListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
