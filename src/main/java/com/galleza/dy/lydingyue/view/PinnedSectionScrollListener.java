package com.galleza.dy.lydingyue.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Forwards scroll events to the list's own listener, then keeps the pinned header in step with the
 * first visible row.
 */
class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView view;

    PinnedSectionScrollListener(PinnedSectionListView v) {
        view=v;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (view.scrollListener != null) {
            view.scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView p1, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The outer listener is notified before the header logic, even when that logic returns
        // early.
        if (view.scrollListener != null) {
            view.scrollListener.onScroll(p1, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = view.getAdapter();
        // With no visible rows getChildAt(0) would have nothing to return, so stop here.
        if (adapter == null || visibleItemCount == 0) return; // nothing to do

        final boolean isFirstVisibleItemSection =
                PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            View sectionView = view.getChildAt(0);
            // Flush with the top padding means the real section row covers the pinned spot.
            if (sectionView.getTop() == view.getPaddingTop()) { // view sticks to the top, no need for pinned shadow
                view.clearPinnedHeader();
            } else { // section doesn't reach the top yet, keep showing 'pinned' view
                view.configurePinnedHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else { // first visible item is not a section, look for the section above it
            // A result of -1 means no section lies at or above this row.
            int pos = view.findPinnedHeaderPosition(firstVisibleItem);
            if (pos > -1) { // we have pinned header
                view.configurePinnedHeader(pos, firstVisibleItem, visibleItemCount);
            } else { // we don't have pinned header - need to hide it
                view.clearPinnedHeader();
            }
        }
    }
}
