/*
 * Click listener that forwards the click to LoginActivity.navigateNext(), with no handling of its
 * own.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class LoginOptionClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginOptionClickListener(LoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View view) {
        activity.navigateNext();
    }
}
