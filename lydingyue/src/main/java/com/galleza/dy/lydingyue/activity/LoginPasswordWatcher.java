/*
 * After each password edit, recomputes the activity's passwordFilled flag from the text length,
 * then has the activity refresh its login button.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the password as filled while it is not empty.
 */
class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.passwordFilled = s.length() > 0;
        // Ordered after the write, so updateLoginButton reads the new value.
        activity.updateLoginButton();
    }
}
