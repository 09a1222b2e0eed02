/*
 * Clicking a hot-word entry copies its keyword into the search box and submits the search, through
 * the activity held by the hint adapter.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class SearchHotFillListener implements View.OnClickListener {
    final SearchActivity.SearchHintAdapter owner;
    final String keyword;

    SearchHotFillListener(SearchActivity.SearchHintAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        owner.activity.searchInput.setText(keyword);
        owner.activity.submitSearch();
    }
}
