/*
 * Closes the second search screen when its view is clicked by finishing the activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class SearchActivity2FinishListener implements View.OnClickListener {
    final SearchActivity2 activity;

    SearchActivity2FinishListener(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
