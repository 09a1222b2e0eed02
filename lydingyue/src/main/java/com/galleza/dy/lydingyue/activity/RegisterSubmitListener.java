/*
 * Submits the registration form. It reads the user name, password and invite code from the
 * activity's inputs and passes them, with a new response handler, to the RegisterEngine taken from
 * the service locator.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.engine.RegisterEngine;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterEngine engine = ServiceLocator.get(RegisterEngine.class);
        String userForLog = activity.userNameInput.getText().toString();
        // activity.new builds an inner-class handler tied to this activity, so the response can
        // reach its fields. A non-null return is a text for the user.
        String message = engine.registerWithInvite(
                activity.new RegisterResponseHandler(), userForLog, activity.passwordInput.getText().toString(), activity.inviteCodeInput.getText().toString());
        if (message != null) {
            // The toast uses the application instance as its context and is shown briefly.
            Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            // When no message comes back, the register button's label is replaced.
            activity.registerButton.setText("");
        }
    }
}
