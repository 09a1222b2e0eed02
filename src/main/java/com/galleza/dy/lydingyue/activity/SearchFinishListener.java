package com.galleza.dy.lydingyue.activity;

import android.view.View;

/**
 * clicking on back button, we exit the activity.
 */
class SearchFinishListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchFinishListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
