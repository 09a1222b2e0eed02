/*
 * Click listener that starts the list's load-more action when its view is tapped.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.view.View;

class XListLoadMoreListener implements View.OnClickListener {
	final XListView list;

	XListLoadMoreListener(XListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.startLoadMore();
	}
}
