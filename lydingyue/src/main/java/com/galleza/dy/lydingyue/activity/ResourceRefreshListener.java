/*
 * Forwards the SwipeRefreshLayout pull gesture to the resource list's refresh method. This
 * listener does not stop the refresh indicator itself.
 */
package com.galleza.dy.lydingyue.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ResourceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ResourceListActivity activity;

    ResourceRefreshListener(ResourceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
