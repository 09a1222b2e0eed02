/*
 * Re-runs a past search on click. The history row's keyword is put into the search box, then the
 * activity, reached through the adapter, hides the keyboard and searches.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class SearchActivity2HistoryFillListener implements View.OnClickListener {
    final com.galleza.dy.lydingyue.activity.SearchActivity2.HistoryAdapter owner;
    final String keyword;

    SearchActivity2HistoryFillListener(SearchActivity2.HistoryAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        owner.activity.searchInput.setText(keyword);
        owner.activity.hideKeyboardAndSearch();
    }
}
