/*
 * Click listener that forwards the click to LoginActivity.proceedToMain(), with no checks of its
 * own.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class LoginActionClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginActionClickListener(LoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View view) {
        activity.proceedToMain();
    }
}
