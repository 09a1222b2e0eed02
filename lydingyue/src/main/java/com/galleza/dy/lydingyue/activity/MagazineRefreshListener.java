/*
 * Connects the SwipeRefreshLayout pull gesture to MagazineListActivity.refreshMagazines(), which
 * runs on each pull.
 */
package com.galleza.dy.lydingyue.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MagazineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MagazineListActivity activity;

    MagazineRefreshListener(MagazineListActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onRefresh() {
        activity.refreshMagazines();
    }
}
