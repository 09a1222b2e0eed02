/*
 * Flips the selected state of contentsMoreButton and then calls bindContents, so the selection
 * changes before the contents are rebound.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ToggleXClickListener implements View.OnClickListener {

    private final BookMainActivity activity;

    ToggleXClickListener(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentsMoreButton.setSelected(!activity.contentsMoreButton.isSelected());
        activity.bindContents();
    }
}
