/*
 * A swipe refresh layout that can take its pull-to-refresh decision from a ScrollableLayout and
 * can swallow touches while refreshing; both behaviours are set through chainable setters and stay
 * off until set.
 */
package com.galleza.hulu.store.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.store.view.scrollable.ScrollableLayout;

public class ScrollabeSwipeRefreshLayout extends MySwipeRefreshLayout {


    private ScrollableLayout scrollableLayout;
    protected boolean interceptTouch = false;
    private String TAG = "ScrollabeSwipeRefreshLayout";

    public ScrollabeSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public ScrollabeSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        //这里处理SwipeRefreshLayout和ScrollableLayout共用的问题
        if (scrollableLayout != null) {
            // When a ScrollableLayout is set, the refresh gesture is allowed only while it reports
            // being at its top, instead of asking the direct child.
            return !scrollableLayout.isAtTop();
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a refresh runs with interceptTouch on, returning false leaves the whole gesture
        // unhandled by this layout and its children.
        if (isRefreshing() && interceptTouch) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    public ScrollabeSwipeRefreshLayout setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
        return this;
    }

    public ScrollabeSwipeRefreshLayout setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
        return this;
    }
}
