/*
 * After each sign-up password edit, sets passwordValid on the activity from the text length, then
 * has the activity update its submit state.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the password of the sign-up as given while it is not empty.
 */
class PasswordWatcher implements TextWatcher {
    final RegisterActivity activity;

    PasswordWatcher(RegisterActivity activity) {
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
        activity.passwordValid = s.length() > 0;
        // Ordered after the write, so updateSubmitState reads the new value.
        activity.updateSubmitState();
    }
}
