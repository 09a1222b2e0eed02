/*
 * Listener that, on the first global layout, stores the header content's measured height as the
 * list's pull distance and then unregisters itself.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.view.ViewTreeObserver;

class XListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView list;

	XListLayoutListener(XListView list) {
		this.list = list;
	}

	@Override
	public void onGlobalLayout() {
		// 初始化下拉距离
		list.pullRefreshHeight = list.headerContent.getHeight();
		// 只获取一次
		list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
