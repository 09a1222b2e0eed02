/*
 * After each name edit, sets the activity's nameFilled flag from the text length, then has the
 * activity refresh its login button.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the login name as filled while it is not empty.
 */
class LoginUserNameWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginUserNameWatcher(LoginActivity activity) {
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
        // Only the length is checked, so a name of only spaces still counts as filled.
        activity.nameFilled = s.length() > 0;
        activity.updateLoginButton();
    }
}
