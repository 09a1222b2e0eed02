/*
 * Runs a search for a clicked suggestion.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.TextView;

class SearchActivity2SuggestionListener implements View.OnClickListener {
    final SearchActivity2 activity;
    final TextView textView;

    SearchActivity2SuggestionListener(SearchActivity2 activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The text comes from the TextView stored at construction, not from the clicked view v;
        // the activity then hides the keyboard and searches.
        activity.searchInput.setText(textView.getText());
        activity.hideKeyboardAndSearch();
    }
}
