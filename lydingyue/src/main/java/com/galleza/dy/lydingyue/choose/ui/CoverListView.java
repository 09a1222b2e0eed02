/*
 * A ListView whose first row is a full-height cover. Headers added through addHeaderView are
 * queued until setCover's layout listener has sized the cover; then the cover and the queued
 * headers are added through addListHeaderView. scrollTo records a target that layoutChildren
 * applies on the next layout. Depending on the smooth flag, it either jumps so the target row sits
 * a third of the way down, or jumps near the target and then smooth scrolls to it.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 封面的列表
 */
public class CoverListView extends ListView {
    /**
     * Fraction of the list height used as the target row's offset from the top: with a height of
     * 1200 the row lands 396 pixels down.
     */
    private static final float POSITION_RATIO = 0.33F;
    /**
     * Headers held back by addHeaderView; null until the first one is queued.
     */
    ArrayList<View> headerViews;
    /**
     * -1 means no scroll request is pending.
     */
    private int targetPosition = -1;
    private boolean smoothScroll;

    public CoverListView(Context context) {
        super(context);
    }

    public CoverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void attachScrollListener() {
        this.setOnScrollListener(new CoverListScrollListener(this));
    }

    /**
     * Only records the request and asks for a layout; layoutChildren carries it out once the child
     * positions are current.
     */
    public void scrollTo(int position, boolean smooth) {
        this.targetPosition = position;
        this.smoothScroll = smooth;
        requestLayout();
    }

    /**
     * Waits for a global layout so the list's height and width are known before the cover is
     * sized.
     */
    public void setCover(View coverHeader) {
        this.getViewTreeObserver().addOnGlobalLayoutListener(new CoverHeaderLayoutListener(this, coverHeader));
    }

    /**
     * 先暂存头部，待封面加入后再真正添加到列表
     */
    @Override
    public void addHeaderView(View child) {
        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }

        headerViews.add(child);
    }

    private void setListViewPos(int pos) {
        if (Build.VERSION.SDK_INT >= 8) {
            smoothScrollToPosition(pos);
        } else {
            setSelection(pos);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The target is cleared before acting, so the extra layoutChildren calls below do not
        // apply it again.
        if(this.targetPosition != -1) {
            int position = this.targetPosition;
            this.targetPosition = -1;
            // Adding one treats the first visible row as out of view, so nothing is done only for
            // a target from the second visible row through the last.
            int firstPosition = this.getFirstVisiblePosition() + 1;
            int lastPosition = this.getLastVisiblePosition();
            if (position < firstPosition || position > lastPosition) {
                int top = (int) (this.getHeight() * POSITION_RATIO);
                if (!smoothScroll) {
                    setSelectionFromTop(position, top);
                    super.layoutChildren();
                } else {
                    // Jumps close to the target first so the smooth scroll covers only a short
                    // distance. Example: rows 10 to 15 visible give 11 and 15 and a travel of 4;
                    // target 2 gives a jump of 10, which is below 11, so the list jumps to 10 and
                    // then smooth scrolls to 2.
                    int viewTravelCount = (lastPosition - firstPosition);
                    if (position < firstPosition) {
                        int jumpPosition = position + viewTravelCount * 2;
                        // Clamped to the last item.
                        if (jumpPosition >= getCount()) {
                            jumpPosition = getCount() - 1;
                        }
                        if (jumpPosition < firstPosition) {
                            setSelection(jumpPosition);
                            super.layoutChildren();
                        }
                    } else {
                        // Mirror case: with 11 and 15, target 30 gives a jump of 22, past 15, so
                        // the list jumps to 22 first. A jump that would land inside the visible
                        // rows is skipped.
                        int jumpPosition = position - viewTravelCount * 2;
                        if (jumpPosition < 0) {
                            jumpPosition = 0;
                        }
                        if (jumpPosition > lastPosition) {
                            setSelection(jumpPosition);
                            super.layoutChildren();
                        }
                    }
                    smoothScrollToPositionFromTop(position, top);
                }
            }

        }
    }

    /**
     * Calls ListView's own addHeaderView and bypasses the queueing override.
     */
    void addListHeaderView(View child) {
        super.addHeaderView(child);
    }
}
