/*
 * Updates the remaining-characters counter after each change to the collection intro.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the intro's 140 characters are left.
 */
class FssIntroWatcher implements TextWatcher {
    final EditFSSActivity activity;

    FssIntroWatcher(EditFSSActivity activity) {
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
        // The count is 140 minus the current length, so 12 typed characters show "128". Nothing
        // here caps the text, so a longer text shows a negative number.
        activity.introCountView.setText(String.valueOf(140 - s.length()));
    }
}
