/*
 * Click handler that asks BookMainActivity to show its share dialog, using the activity passed in
 * at construction.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class BookMainClickListener implements View.OnClickListener {

    private final BookMainActivity activity;

    BookMainClickListener(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();

    }
}
