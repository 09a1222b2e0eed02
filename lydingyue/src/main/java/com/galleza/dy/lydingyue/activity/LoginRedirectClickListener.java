/*
 * Dialog button handler that opens LoginActivity for a result with request code 1, so the caller
 * can react in onActivityResult, and then dismisses the dialog.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {

    private final BaseActivity activity;

    LoginRedirectClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
    }
}
