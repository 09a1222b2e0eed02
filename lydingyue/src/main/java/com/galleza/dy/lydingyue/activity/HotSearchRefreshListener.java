/*
 * Reloads the hot-search list from its first page when the user pulls to refresh, by calling
 * loadPage(1).
 */
package com.galleza.dy.lydingyue.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class HotSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final HotSearchActivity hotSearchActivity;

	HotSearchRefreshListener(HotSearchActivity hotSearchActivity) {
		this.hotSearchActivity = hotSearchActivity;
	}

	@Override
	public void onRefresh() {
		hotSearchActivity.loadPage(1);
	}
}
