package com.galleza.dy.lydingyue.social.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Clears the warning while the nick is typed; the finish button is active once there is a nick.
 */
class NickTextListener implements TextWatcher {
    final SetNickActivity activity;

    NickTextListener(SetNickActivity activity) {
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
        activity.warnView.setVisibility(View.INVISIBLE);
        activity.finishButton.setSelected(s.toString().trim().length() > 0);
    }
}
