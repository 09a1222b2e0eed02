/*
 * Moves the topic page forward one day. Nothing happens unless a date is chosen and that date lies
 * strictly before today.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

import java.util.Calendar;

/**
 * Loads the topic's articles of the next day (not past today).
 */
class NextClickListener implements View.OnClickListener {
    final ThemContentActivity activity;

    NextClickListener(ThemContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, when selected equals today, before() is false and the method returns, so
        // loading never goes past today.
        if (activity.selectedDate == null || !activity.selectedDate.before(activity.today)) {
            return;
        }
        Calendar next = (Calendar) activity.selectedDate.clone();
        next.add(Calendar.DATE, 1);
        activity.loadingDialog.show();
        activity.articleEngine.loadDate(next);
    }
}
