/*
 * Clears the text of the nick-editing screen's input when its delete button is tapped.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

/**
 * Empties the nick field.
 */
class NickDeleteClickListener implements View.OnClickListener {
    final EditNickActivity activity;

    NickDeleteClickListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nickEdit.setText("");
    }
}
