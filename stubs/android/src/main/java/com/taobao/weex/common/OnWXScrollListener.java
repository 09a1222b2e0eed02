package com.taobao.weex.common;

import android.view.View;

/**
 * Stand-in for Weex: told when the page's scroller moves.
 */
public interface OnWXScrollListener {
    int IDLE = 0;
    int DRAGGING = 1;
    int SETTLING = 2;

    void onScrolled(View view, int x, int y);

    void onScrollStateChanged(View view, int x, int y, int newState);
}
