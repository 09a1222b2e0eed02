/*
 * Watches the code input of ConvertActivity and, after each edit, writes the result straight into
 * the activity's hasCode field and its button state.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the convert button while a code is typed.
 */
class ConvertTextWatcher implements TextWatcher {
    final ConvertActivity activity;

    ConvertTextWatcher(ConvertActivity activity) {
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
        // Whitespace alone counts as no code: "  " trims to length 0, so hasCode becomes false.
        activity.hasCode = s.toString().trim().length() > 0;
        activity.convertButton.setSelected(activity.hasCode);
    }
}
