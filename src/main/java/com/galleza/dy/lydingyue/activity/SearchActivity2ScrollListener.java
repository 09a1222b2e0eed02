/*
 * Shows or hides the tag bar of the second search screen according to scroll direction. A drag or
 * a fling sets suppressSearch, which switches on direction tracking. The activity's scrollState
 * holds the last first-visible row, not the Android scroll state.
 */
package com.galleza.dy.lydingyue.activity;

import android.util.Log;
import android.widget.AbsListView;

class SearchActivity2ScrollListener implements AbsListView.OnScrollListener {
    final SearchActivity2 activity;

    SearchActivity2ScrollListener(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
        // The idle state is not handled, so this listener never clears suppressSearch.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.suppressSearch = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.suppressSearch = true;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount){
        Log.d("", activity.scrollState + "," + firstVisibleItem);
        // Row 0 is skipped, so reaching the top leaves the bar as it is.
        if (activity.suppressSearch && firstVisibleItem != 0) {
            // scrolling down hides the tag bar, scrolling up shows it again
            if (firstVisibleItem > activity.scrollState) {
                // firstCategory records whether the bar is shown, so hide and show run once per
                // change of direction. Example: stored row 3, new row 5, bar shown, so the bar
                // hides and 5 is stored.
                if (activity.firstCategory) {
                    activity.firstCategory = false;
                    activity.tagSlide.hide();
                }
            } else if (firstVisibleItem < activity.scrollState) {
                if (! activity.firstCategory) {
                    activity.firstCategory = true;
                    activity.tagSlide.show();
                }
            } else {
                // The same first row as before means no movement, so scrollState is left
                // unchanged.
                return;
            }
            activity.scrollState = firstVisibleItem;
        }
    }
}
