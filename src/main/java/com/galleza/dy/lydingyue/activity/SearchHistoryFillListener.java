/*
 * Puts the bound keyword into the search box and submits the search at once, reaching the activity
 * through the history adapter.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

/**
 * 点击历史项，填写到搜索文本框内
 */
class SearchHistoryFillListener implements View.OnClickListener {
    final SearchActivity.SearchHistoryAdapter owner;
    final String keyword;

    SearchHistoryFillListener(SearchActivity.SearchHistoryAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        owner.activity.searchInput.setText(keyword);
        owner.activity.submitSearch();
    }
}
