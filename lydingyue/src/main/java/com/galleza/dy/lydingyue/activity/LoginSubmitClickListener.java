/*
 * Submits the login form, but only when both nameFilled and passwordFilled are set. It logs in
 * when loginMode is 0 and registers when it is 1, and shows progress text on the button.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.engine.RegisterEngine;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View view) {
        if (activity.nameFilled && activity.passwordFilled) {
            if (activity.loginMode == 0) {
                activity.loginEngine.login(activity.userNameInput.getText().toString(), activity.passwordInput.getText().toString());
                activity.loginButton.setText("正在登录...");
            } else if (activity.loginMode == 1) {
                // A null result from register leads to the registering text. Any other result is
                // shown as a toast on the application context, and the button text stays as it
                // was.
                String err = ServiceLocator.get(RegisterEngine.class).register(activity.new RegisterResponseHandler(), activity.userNameInput.getText().toString(), activity.passwordInput.getText().toString());
                if (err == null) {
                    activity.loginButton.setText("正在注册...");
                } else {
                    Toast.makeText(MyApp.getInstance(), err, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
