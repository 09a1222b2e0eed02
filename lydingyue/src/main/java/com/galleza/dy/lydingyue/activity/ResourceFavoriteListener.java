/*
 * Toggles the subscription of the resource list's magazine on click.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ResourceFavoriteListener implements View.OnClickListener {
    final ResourceListActivity activity;

    ResourceFavoriteListener(ResourceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        // responded gates clicks: it is cleared before the toggle, so further clicks do nothing
        // until it is set true again.
        if (activity.responded) {
            if (activity.isLogin()) {
                activity.responded = false;
                // The flag is flipped before toggleSubscription, so updateSubscribeButton draws
                // the new state.
                activity.subscribed = ! activity.subscribed;
                activity.toggleSubscription();
                activity.updateSubscribeButton();
            } else
                activity.cratorLoginAlert();
        }
    }
}
