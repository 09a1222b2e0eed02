/*
 * Gives the search screen a two-step clear. The first click sets showAllHistory and redraws; the
 * second empties historyKeywords, redraws and saves.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

/**
 * when user clicks on the clear button.
 */
class SearchClearListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if (activity.showAllHistory) {
            activity.historyKeywords.clear();
            activity.refreshHistoryView();
            // Saving after the clear keeps the stored history in line with the empty list.
            activity.persistHistory();
        } else {
            activity.showAllHistory = true;
            activity.refreshHistoryView();
        }
    }
}
