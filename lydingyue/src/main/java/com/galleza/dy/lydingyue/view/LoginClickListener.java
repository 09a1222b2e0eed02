/*
 * Login prompt's action button: it dismisses the dialog, then starts LoginActivity from the
 * context captured at construction.
 */
package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galleza.dy.lydingyue.activity.LoginActivity;

class LoginClickListener implements DialogInterface.OnClickListener {
    final MemberDialogs dialogHelper;
    final Context context;

    LoginClickListener(MemberDialogs memberDialogs, Context context) {
        this.dialogHelper = memberDialogs;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed before the new activity starts, so returning from the login screen
        // does not show the prompt again.
        dialogInterface.dismiss();
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
