package com.galleza.hulu.store.view.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the page's scrolling
 * part (given by the helper's listener) scrolls, and comes back once that part is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    private final Helper helper = new Helper();
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Helper getHelper() {
        return helper;
    }

    private int maxScroll() {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        return header == null ? 0 : header.getMeasuredHeight();
    }

    /** The header fully shows and the scrolling part is at its top. */
    public boolean isAtTop() {
        return getScrollY() == 0 && helper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the content below the header may take the whole height, so it stays filled once the
        // header has scrolled away
        if (getChildCount() > 1) {
            View content = getChildAt(getChildCount() - 1);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), height + maxScroll());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy > 0;
                    dragging = up ? getScrollY() < maxScroll() : getScrollY() > 0 && helper.isTop();
                    lastY = event.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + dy)));
            lastY = event.getY();
            return true;
        }
        return dragging || super.onTouchEvent(event);
    }

    /** Asks the page which view scrolls now. */
    public static class Helper {
        private ScrollUtils.OnScrollableListener listener;

        public void setScrollableListener(ScrollUtils.OnScrollableListener listener) {
            this.listener = listener;
        }

        public boolean isTop() {
            return listener == null || ScrollUtils.isTop(listener.getScrollableView());
        }
    }
}
