/*
 * Tells whether a scrolling view is at its top, so a header layout scrolls back only when its
 * scrolling part cannot scroll up further. isTop chooses a test by the view's type, and
 * OnScrollableListener is how a page hands over its current scrolling view.
 */
package com.galleza.hulu.store.view.scrollable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/** Whether a scrolling view shows its top, for the pages whose header scrolls away before it. */
public final class ScrollUtils {
    private ScrollUtils() {
    }

    public static boolean isTop(View view) {
        // With no view nothing can scroll, so it counts as the top.
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                View first = linear.findViewByPosition(linear.findFirstVisibleItemPosition());
                // An empty list counts as the top. Otherwise item 0 must be the first visible item
                // and its top must not be above the list's top padding, so a first item that is
                // partly scrolled off does not count.
                return linear.getItemCount() == 0
                        || (linear.findFirstVisibleItemPosition() == 0 && first != null && first.getTop() >= view.getPaddingTop());
            }
            // Other layout managers fall back to asking whether the view can still scroll up.
            return !view.canScrollVertically(-1);
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return !view.canScrollVertically(-1);
        }
        // Any other view is at its top when its scroll offset is zero or less.
        return view.getScrollY() <= 0;
    }

    /** A page part that scrolls inside the header layout. */
    public interface OnScrollableListener {
        View getScrollableView();
    }
}
