/*
 * Opens the contents screen for the list's head magazine. A click before headMagazine is set is
 * ignored.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ResourceOpenListener implements View.OnClickListener {
    final ResourceListActivity activity;

    ResourceOpenListener(ResourceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if(activity.headMagazine != null){
            ContentsActivity.start(activity, activity.headMagazine);
        }
    }
}
