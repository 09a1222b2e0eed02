package com.galleza.dy.lydingyue.social.activity;

import com.galleza.dy.lydingyue.social.api.PagedRequest;

/**
 * Shows the user's favorite collections once they are loaded (or failed).
 */
class FavoriteLoadListener implements PagedRequest.StateListener {
    final MeInfoActivity activity;

    FavoriteLoadListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.favoritesLoaded = true;
        activity.adapter.notifyDataSetChanged();
        activity.updateReadyState();
    }
}
