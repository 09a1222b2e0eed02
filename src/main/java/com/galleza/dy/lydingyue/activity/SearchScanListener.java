/*
 * Starts the capture activity from the search screen. startActivity is used, so nothing comes back
 * through onActivityResult.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

/**
 * when user clicks on scan button.
 */
class SearchScanListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchScanListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity,
                MipcaActivityCapture.class);
        activity.startActivity(intent);
    }
}
