/*
 * Opens the share screen for the card now on top, found by counting the swiped cards back from the
 * end of the verse list.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final VerseActivity activity;

    ShareClickListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VerseShareActivity.start(activity, activity.verses.get(activity.verses.size() - 1 - activity.index));
    }
}
