/*
 * Implements a two-step clear of search history. The first click sets showingClearAll and redraws;
 * the next click empties the list and redraws it.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class SearchActivity2ClearListener implements View.OnClickListener {
    final SearchActivity2 activity;

    SearchActivity2ClearListener(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showingClearAll) {
            activity.historyList.clear();
            activity.refreshHistoryView();
            // Saving after the clear makes the stored history match the emptied list.
            activity.persistHistory();
        } else {
            activity.showingClearAll = true;
            activity.refreshHistoryView();
        }
    }
}
