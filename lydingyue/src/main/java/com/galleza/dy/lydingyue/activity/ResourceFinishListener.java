/*
 * Closes the resource list screen when its view is clicked by finishing the activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ResourceFinishListener implements View.OnClickListener {
    final ResourceListActivity activity;

    ResourceFinishListener(ResourceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
