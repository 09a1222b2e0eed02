/*
 * Removes one keyword from search history on click. It reaches the search activity through the
 * owning history adapter.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class SearchActivity2HistoryClickListener implements View.OnClickListener {
    final SearchActivity2.HistoryAdapter owner;
    final String keyword;

    SearchActivity2HistoryClickListener(SearchActivity2.HistoryAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        owner.activity.removeHistory(keyword);
    }
}
