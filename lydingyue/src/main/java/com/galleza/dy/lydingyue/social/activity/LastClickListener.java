/*
 * Moves the topic page back one day, from the shown date or from today when none is chosen, then
 * shows the loading dialog and requests that date.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;

import java.util.Calendar;

/**
 * Loads the topic's articles of the day before.
 */
class LastClickListener implements View.OnClickListener {
    final ThemContentActivity activity;

    LastClickListener(ThemContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The calendar is cloned so that add() below does not shift the activity's own date.
        Calendar last = (Calendar) (activity.selectedDate == null ? activity.today : activity.selectedDate).clone();
        last.add(Calendar.DATE, -1);
        activity.loadingDialog.show();
        activity.articleEngine.loadDate(last);
    }
}
