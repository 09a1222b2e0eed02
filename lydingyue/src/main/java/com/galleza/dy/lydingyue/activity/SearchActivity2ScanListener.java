/*
 * Starts the capture activity from the second search screen. startActivity is used, so no result
 * is returned to this screen.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

class SearchActivity2ScanListener implements View.OnClickListener {
    final SearchActivity2 activity;

    SearchActivity2ScanListener(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, MipcaActivityCapture.class);
        activity.startActivity(intent);
    }
}
