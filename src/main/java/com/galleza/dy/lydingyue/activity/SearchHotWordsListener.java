/*
 * Opens the hot-search screen for a result under request code 1, so its answer returns to the
 * search activity's onActivityResult.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

class SearchHotWordsListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchHotWordsListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity,
                HotSearchActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
