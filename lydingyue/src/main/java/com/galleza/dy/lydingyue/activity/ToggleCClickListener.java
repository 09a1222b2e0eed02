/*
 * Flips the selected state of phraseMoreButton and then calls bindPhrases, so the selection
 * changes before the phrases are rebound.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ToggleCClickListener implements View.OnClickListener {

    private final BookMainActivity activity;

    ToggleCClickListener(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phraseMoreButton.setSelected(!activity.phraseMoreButton.isSelected());
        activity.bindPhrases();
    }
}
