/*
 * Reports through the pager adapter's pageChangeListener whether a cover page's list is showing
 * its cover (page 0) or its catalog (page 1) as it scrolls.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.widget.AbsListView;

import com.galleza.dy.lydingyue.choose.ui.CoverListView;

class CoverScrollListener implements AbsListView.OnScrollListener {
	final ChoosePagerAdapter adapter;
	final CoverListView listView;
	CoverScrollListener(ChoosePagerAdapter adapter, CoverListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (adapter.pageChangeListener != null) {
			// The cover counts as showing while the first row has scrolled up less than the list
			// height minus 30 px. With height 1000 and top -980, 980 is not under 970, so no page
			// is reported.
			if ((listView.getFirstVisiblePosition() == 0) && (listView.getChildAt(0) != null) && (-listView.getChildAt(0).getTop() < listView.getHeight() - 30)) {
				//处于封面中
				adapter.pageChangeListener.onPageSelected(0);
			} else if (listView.getFirstVisiblePosition() > 0) {
				//处于目录中
				adapter.pageChangeListener.onPageSelected(1);
			}
		}
	}
}
