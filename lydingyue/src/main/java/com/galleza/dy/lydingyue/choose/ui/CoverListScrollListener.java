/*
 * Snaps a CoverListView when scrolling stops while the cover row is the first visible one. It goes
 * back to the cover if less than half of it is scrolled off, and otherwise moves on to position 1.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class CoverListScrollListener implements AbsListView.OnScrollListener {
    final CoverListView listView;

    CoverListScrollListener(CoverListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (listView.getFirstVisiblePosition() == 0) {
                    // Child 0 is the cover row here, since the first visible position is 0.
                    View firstChild = listView.getChildAt(0);
                    int currentY = firstChild.getTop();
                    // Example: with a list height of 1000 and the cover's top at -400, 400 < 500,
                    // so the list returns to position 0; a top of -600 moves it to position 1.
                    if (-currentY < (listView.getHeight() / 2)) {
                        listView.scrollTo(0, true);
                    } else {
                        listView.scrollTo(1, true);
                    }
                    Log.d("高度", "" + currentY);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
