package com.galleza.dy.lydingyue.social.activity;

import com.galleza.dy.lydingyue.social.api.PagedRequest;

/**
 * Shows the user's own collections once they are loaded (or failed).
 */
class ArticleLoadListener implements PagedRequest.StateListener {
    final MeInfoActivity activity;

    ArticleLoadListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.worksLoaded = true;
        activity.adapter.notifyDataSetChanged();
        activity.updateReadyState();
    }
}
