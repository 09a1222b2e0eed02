/*
 * Passes each scroll change of the ScrollView on to one optional listener, giving only the new
 * horizontal and vertical offsets and dropping the old ones.
 */
package com.galleza.hulu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its scroll position. */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int l, int t);
    }

    private OnScrollListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super so the view's own scroll state is updated first; with no listener set,
        // the change goes nowhere.
        if (listener != null) listener.onScroll(l, t);
    }
}
