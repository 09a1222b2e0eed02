/*
 * Holds one keyword and, on click, asks the search activity reached through the history adapter to
 * remove that keyword from history.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

/**
 * 清除历史记录中的某一项
 */
class SearchHistoryClickListener implements View.OnClickListener {
    final SearchActivity.SearchHistoryAdapter owner;
    final String keyword;

    SearchHistoryClickListener(SearchActivity.SearchHistoryAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        owner.activity.removeHistory(keyword);
    }
}
