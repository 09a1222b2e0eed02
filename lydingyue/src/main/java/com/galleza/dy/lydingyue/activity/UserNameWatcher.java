package com.galleza.dy.lydingyue.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the user name of the sign-up as given while it is not empty.
 */
class UserNameWatcher implements TextWatcher {
    final RegisterActivity activity;

    UserNameWatcher(RegisterActivity activity) {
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
        activity.nameValid = s.length() > 0;
        activity.updateSubmitState();
    }
}
