/*
 * Extends ListView so its first header is a cover view sized to exactly fill the list, with any
 * other headers queued until that cover has been added. scrollToPosition only records a target and
 * requests a layout; layoutChildren then performs the move once child positions are known. Far
 * targets are reached by first jumping close and then smooth scrolling, so the animation never
 * crosses more than about two screens. An idle-scroll listener can snap the list either fully onto
 * the cover or just past it.
 */
package com.galleza.hulu.choose.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

public class CoverListView extends ListView {

    /**
     * Fraction of the list height used as the top offset where a scrolled-to item lands; with a
     * height of 1200 pixels that is 396.
     */
    private static final float HEADER_POS_RATIO = 0.33f;

    /**
     * -1 means no pending scroll; any other value is consumed by the next layoutChildren.
     */
    private int targetPosition = -1;

    private ArrayList<View> headerViews;

    private boolean smoothScroll;

    public CoverListView(Context context) {
        super(context);
    }

    public CoverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initScrollListener() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        // Snapping applies only while the cover at position 0 is still partly on
                        // screen.
                        if (getFirstVisiblePosition() == 0) {
                            View headerView = getChildAt(0);
                            int top = headerView.getTop();
                            // Example: height 1000 and top -300 gives 300 < 500, so it snaps back
                            // to the cover; at top -600 it moves on to position 1.
                            if (-top < getHeight() / 2)
                                scrollToPosition(0, true);
                            else
                                scrollToPosition(1, true);
                            Log.d("高度", top + "");
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void scrollToPosition(int position, boolean smooth) {
        targetPosition = position;
        smoothScroll = smooth;
        // The scroll itself is deferred to layoutChildren, where visible positions reflect the
        // current data.
        requestLayout();
    }

    public void setCover(final View cover) {
        // Waits for a layout so the list's width and height are known before sizing the cover to
        // them.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the cover and queued headers are added only once.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int height = getHeight();
                int width = getWidth();

                LayoutParams params = new LayoutParams(width, height);

                cover.setLayoutParams(params);
                // Calls ListView's own method, bypassing the queueing override, so the cover
                // becomes header 0 ahead of the queued views.
                CoverListView.super.addHeaderView(cover);
                if (headerViews != null)
                    for (View view : headerViews) {
                        CoverListView.super.addHeaderView(view);
                    }
            }
        });
    }

    /**
     * Only queues the view; it reaches the list in setCover's layout callback, so views queued
     * after that callback has run are never added.
     */
    @Override
    public void addHeaderView(View view) {
        if (headerViews == null)
            headerViews = new ArrayList<>();
        headerViews.add(view);
    }

    private void setListViewPos(int pos) {
        // Smooth scrolling on Froyo and later, an instant jump on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            smoothScrollToPosition(pos);
        } else {
            setSelection(pos);
        }
    }

    public void smoothScrollToCover() {
        View child = getChildAt(0);
        Log.e("top", (child == null ? 0 : child.getTop()) + "");

        // Scrolls until adapter position 2 sits at the top edge over 1000 ms; the logged top is
        // only diagnostic.
        smoothScrollToPositionFromTop(2, 0, 1000);
    }

    @Override
    protected void layoutChildren() {
        // The normal layout runs first so first and last visible positions are current before the
        // target is compared with them.
        super.layoutChildren();

        if (targetPosition == -1)
            return;

        int position = targetPosition;
        // Cleared before scrolling so later layouts caused by the scroll do not act on the same
        // target again.
        targetPosition = -1;

        // Example: first visible 3 and last visible 7 give firstPosition 4, childCount 3 and
        // endPosition 7; targets 4 to 7 cause no scroll.
        int firstPosition = this.getFirstVisiblePosition() + 1;
        int childCount = getLastVisiblePosition() - firstPosition;

        int endPosition = firstPosition + childCount;

        if (position < firstPosition || position > endPosition) {
            final int offset = (int) (getHeight() * HEADER_POS_RATIO);
            if (!smoothScroll) {
                setSelectionFromTop(position, offset);
                // Lays children out again at once so the jump shows in this layout pass.
                super.layoutChildren();
                return;
            }
            int topPosition = 0;
            //position过远或已经划过头了则将滑动基点定在底部或顶部
            if (position < firstPosition) {
                // Example: target 0 with childCount 3 gives 6; when firstPosition is 21 the list
                // jumps to 6 and smooth scrolls from there, but when firstPosition is 4 no jump is
                // needed.
                topPosition = position + 2 * childCount;
                if (topPosition < getCount() - 1) {
                    if (topPosition < firstPosition) {
                        setSelection(topPosition);
                        super.layoutChildren();
                    }

                } else {
                    // Clamped to the last item so setSelection stays within the adapter's range.
                    topPosition = getCount() - 1;
                    if (topPosition < firstPosition) {
                        setSelection(topPosition);
                        super.layoutChildren();
                    }
                }
            } else {
                // Mirror of the upward case: start about two screens above the target, never
                // before position 0.
                topPosition = position - 2 * childCount;
                if (topPosition < 0) {
                    topPosition = 0;
                }
                if (topPosition > endPosition) {
                    setSelection(topPosition);
                    super.layoutChildren();
                }
            }
            // Runs in every out-of-range smooth case, from wherever the optional jump left the
            // list.
            smoothScrollToPositionFromTop(position, offset);
        }
    }
}
