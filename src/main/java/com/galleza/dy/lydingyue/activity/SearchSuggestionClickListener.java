/*
 * Copies the suggestion's text into the search box and submits it. The text comes from the
 * TextView stored at construction, not from the clicked view.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.TextView;

/**
 * when user clicks on a suggestion.
 */
class SearchSuggestionClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final TextView suggestionView;

    SearchSuggestionClickListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.suggestionView = textView;
    }

    @Override
    public void onClick(View v){
        activity.searchInput.setText(suggestionView.getText());
        activity.submitSearch();
    }
}
