package com.galleza.hulu.lib.view.headerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header (first child) over content (second child). Dragging up first scrolls the header away
 * until only {@link #getBarHeight() the bar} is left, then the content scrolls; dragging down
 * brings the header back once the content is at its top.
 */
public class EasyHeaderLayout extends LinearLayout {

    /** Told when the header is fully closed or open. */
    public interface OnHeaderStateListener {
        boolean getContentViewIsTop();

        void isClose();

        void isOpen();
    }

    /** Also told the header's scroll offset. */
    public interface HeaderScrollListener extends OnHeaderStateListener {
        void scrollDistance(int yOffset);
    }

    private OnHeaderStateListener listener;
    private int barHeight;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public EasyHeaderLayout(Context context) {
        this(context, null);
    }

    public EasyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnHeaderStateListener listener) {
        this.listener = listener;
    }

    public int getBarHeight() {
        return barHeight;
    }

    /** The part of the header that stays (a top bar). */
    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    private int maxScroll() {
        View header = getChildAt(0);
        return header == null ? 0 : Math.max(0, header.getHeight() - barHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the content is as tall as the layout less the bar, so it fills the screen once the header is away
        View content = getChildAt(1);
        if (content != null) {
            int h = MeasureSpec.getSize(heightMeasureSpec) - barHeight;
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), getChildAt(0) == null ? h : getChildAt(0).getMeasuredHeight() + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy > 0;
                    boolean contentTop = listener == null || listener.getContentViewIsTop();
                    if ((up && getScrollY() < maxScroll()) || (!up && getScrollY() > 0 && contentTop)) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (lastY - ev.getY());
            lastY = ev.getY();
            scrollBy(0, dy);
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, maxScroll()));
        int old = getScrollY();
        super.scrollTo(x, clamped);
        if (listener != null && clamped != old) {
            if (listener instanceof HeaderScrollListener) ((HeaderScrollListener) listener).scrollDistance(clamped);
            if (clamped == maxScroll()) listener.isClose();
            else if (clamped == 0) listener.isOpen();
        }
    }
}
