package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the list screens, in the app's accent colour.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFFD0021B);
    }

    static void setRefreshingState(MySwipeRefreshLayout layout, boolean refreshing) {
        layout.applyRefreshing(refreshing);
    }

    private void applyRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
    }

    /** Whether a refresh is running. */
    public boolean isLoading() {
        return isRefreshing();
    }
}
