/*
 * Dismiss listener for OrderActivity dialogs. Its onDismiss body is empty, so dismissing a dialog
 * triggers nothing further.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class OrderDismissListener implements DialogInterface.OnDismissListener {
    final OrderActivity activity;

    OrderDismissListener(OrderActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
