/*
 * Clears the name field when the delete control is tapped.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

/**
 * Empties the name field.
 */
class FssDeleteClickListener implements View.OnClickListener {
    final EditFssNameActivity activity;

    FssDeleteClickListener(EditFssNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
