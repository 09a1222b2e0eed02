/*
 * After each edit of the nick field, recomputes whether the nick can be saved and mirrors that in
 * the save button's selected state. It also shows the delete button while any text is present and
 * hides an earlier warning.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The nick can be saved once it is not empty and differs from the current one.
 */
class NickWatcher implements TextWatcher {
    final EditNickActivity activity;

    NickWatcher(EditNickActivity activity) {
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
        String nick = s.toString().trim();
        // For example, with current nick "abc", typing " abc " trims to the same value and stays
        // unsaveable.
        activity.nickChanged = nick.length() > 0 && !nick.equals(activity.userManager.getUser().getNick());
        activity.saveButton.setSelected(activity.nickChanged);
        // This uses the untrimmed length, so text that is only spaces still shows the delete
        // button.
        activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.warnView.setVisibility(View.INVISIBLE);
    }
}
