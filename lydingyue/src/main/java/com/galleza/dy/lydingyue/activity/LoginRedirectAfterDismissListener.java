/*
 * Dialog button handler that dismisses the dialog and then opens LoginActivity with a plain
 * startActivity, so no result comes back to the calling activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectAfterDismissListener implements DialogInterface.OnClickListener {

    private final BaseActivity activity;

    LoginRedirectAfterDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
