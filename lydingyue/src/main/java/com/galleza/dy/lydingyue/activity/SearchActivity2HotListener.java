/*
 * Opens the hot-search screen for a result with request code 1. Its answer therefore comes back to
 * the search activity's onActivityResult under that code.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

class SearchActivity2HotListener implements View.OnClickListener {
    final SearchActivity2 activity;

    SearchActivity2HotListener(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, HotSearchActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
