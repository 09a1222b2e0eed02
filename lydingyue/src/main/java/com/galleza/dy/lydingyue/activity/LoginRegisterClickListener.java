/*
 * Opens RegisterActivity on click without finishing LoginActivity, so pressing back returns to the
 * login screen.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
