/*
 * Opens the fixed forget-password URL with ACTION_VIEW, so a browser or other handling app shows
 * it on top of LoginActivity, which stays open.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LoginForgetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgetClickListener(LoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://passport.example/chooseforget");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
    }
}
