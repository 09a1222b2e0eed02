/*
 * Handles the login button of the adapter's login prompt: it dismisses the dialog first, then
 * starts LoginActivity from the adapter's context.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.galleza.dy.lydingyue.activity.LoginActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
    final BaseArrayAdapter adapter;

    LoginDialogListener(BaseArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent login_intent = new Intent(adapter.getContext(), LoginActivity.class);
        adapter.getContext().startActivity(login_intent);
    }
}
