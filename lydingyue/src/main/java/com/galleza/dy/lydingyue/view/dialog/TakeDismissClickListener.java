/*
 * Only dismisses the dialog when the view is clicked. It keeps the builder but never reads it and
 * notifies no listener.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.view.View;

class TakeDismissClickListener implements View.OnClickListener {
    final MyTakeDialog.Builder builder;
    final MyTakeDialog dialog;

    TakeDismissClickListener(MyTakeDialog.Builder builder, MyTakeDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
