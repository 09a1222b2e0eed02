package com.galleza.dy.lydingyue.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling down loads the first page again, which then replaces the list.
 */
class AllSiftRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AllSiftActivity activity;

    AllSiftRefreshListener(AllSiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstLoad = true;
        activity.loadPage(1);
    }
}
