/*
 * ListView with pull-down refresh and pull-up load-more. A placeholder of fixed minimum height and
 * an XListViewHeader are added as list headers. While dragging, moves at the top grow the header's
 * visible height and moves at the bottom grow the footer's bottom margin, both divided by
 * OFFSET_RATIO. On release, passing pullRefreshHeight or PULL_LOAD_THRESHOLD starts a refresh or a
 * load and calls the XListViewListener. A Scroller then animates the header or footer back, driven
 * from computeScroll. Callers end each operation with stopRefresh or stopLoadMore. The list is its
 * own scroll listener and forwards callbacks to whatever is set through setOnScrollListener.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.content.Context;
import android.os.Build;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.util.DebugLog;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Drag damping: a 90 px finger move changes the header or footer by 50 px.
     */
    private static final float OFFSET_RATIO = 1.8F;
    private static final int SCROLL_DURATION = 400;
    /**
     * Footer bottom margin, in px, that must be exceeded on release to start loading.
     */
    private static final int PULL_LOAD_THRESHOLD = 50;
    private static final int SCROLL_HEADER = 0;
    private static final int SCROLL_FOOTER = 1;
    private Context context;
    /**
     * -1 means no previous Y is recorded. It is set that way after every non-move event.
     */
    private float lastY = -1;
    private Scroller scroller;
    private OnScrollListener scrollListener;
    private XListViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullRefreshing = false;
    private boolean pullLoadEnabled = false;
    private boolean pullLoading = false;
    private int totalItemCount;
    private XListViewFooter footerView = null;
    /**
     * The header's visible height must be above this on release to refresh. While refreshing, the
     * header settles back to this height.
     */
    int pullRefreshHeight;
    private int placeholderHeight = 0;
    private View headerPlaceholder;
    private XListViewHeader headerView;
    RelativeLayout headerContent;
    /**
     * Tells computeScroll whether the running animation drives the header height or the footer
     * margin.
     */
    private int scrollMode;
    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, int placeholderHeight) {
        super(context);
        // Must be assigned before initView, which reads it to size the placeholder.
        this.placeholderHeight = placeholderHeight;
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
            this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registered through super because this class's setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);

        this.context = context;
        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerPlaceholder = new View(context);
        headerPlaceholder.setMinimumHeight(placeholderHeight);
        // The placeholder is added first, so it sits above the pull-down header.
        this.addHeaderView(headerPlaceholder);
        this.addHeaderView(headerView);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListLayoutListener(this));
    }

    public int getLocationInWindow() {
        int[] location = new int[2];
        headerPlaceholder.getLocationInWindow(location);
        // Window Y of the placeholder, which moves with the top of the list.
        return location[1];
    }

    public boolean getPullLoading() {
        return pullLoading;
    }

    public boolean getPullRefreshing() {
        return pullRefreshing;
    }

    public void triggerRefresh() {
        if (pullRefreshEnabled) {
            // Opens the header at refresh height and marks it refreshing without calling
            // onRefresh, unlike autoRefresh.
            headerView.setVisiableHeight(pullRefreshHeight);
            pullRefreshing = true;
            headerView.setState(2);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);

        }
    }

    public void setPullLoadEnable(boolean enable) {
        // Repeating the current value does nothing. The footer is created once and reused, so
        // re-enabling adds the same view back.
        if (pullLoadEnabled == enable) {
            return;
        }
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            if (footerView != null) {
                this.removeFooterView(footerView);
            }
        } else {
            if (footerView == null) {
                footerView = new XListViewFooter(context);
                footerView.setOnClickListener(new XListLoadMoreListener(this));
            }
            this.addFooterView(footerView);
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    public void stopRefresh() {
        Time time = new Time();
        time.setToNow();
        // The refresh time label is updated on every call, but the header collapses only if a
        // refresh was in progress.
        headerView.setRefreshTime(time.format("%Y-%m-%d %T"));

        if (pullRefreshing == true) {
            pullRefreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading == true) {
            pullLoading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    private void notifyScrollUpdate() {
        // Only listeners that also implement ScrollUpdateListener hear about header drags and
        // animation frames.
        if (scrollListener instanceof ScrollUpdateListener) {
            ((ScrollUpdateListener) scrollListener).onScrollUpdate(this);
        }
    }

    private void updateHeaderHeight(float delta) {
        // delta is cut to an int, so damped moves under 1 px are lost.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !pullRefreshing) {
            if (headerView.getVisiableHeight() > pullRefreshHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        // Keeps the list at its first row while the header grows above it.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below pullRefreshHeight stays where it is.
        if (pullRefreshing && height <= pullRefreshHeight) {
            return;
        }
        int finalHeight = 0;
        // Target height: pullRefreshHeight while refreshing, otherwise 0. For example, at 300 px
        // with a threshold of 200 while refreshing, it animates by -100 over 400 ms.
        if (pullRefreshing && height > pullRefreshHeight) {
            finalHeight = pullRefreshHeight;
        }
        scrollMode = SCROLL_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // setBottomMargin ignores negative values, so the margin stays at 0 or above even when the
        // finger reverses past the start.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !pullLoading) {
            if (height > PULL_LOAD_THRESHOLD) {
                footerView.setState(XListViewFooter.STATE_READY);
            } else {
                footerView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollMode = SCROLL_FOOTER;
            // Animates the margin from its current value down to 0. A margin already at 0 needs no
            // animation.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    final void startLoadMore() {
        // Set before the footer and listener are updated, so a stopLoadMore called from onLoadMore
        // finds it true.
        pullLoading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void autoRefresh() {
        DebugLog.debugLog("高度", headerContent.getHeight() + "");
        // Grows the header by 260 px from its current height. If that stays at or below
        // pullRefreshHeight, resetHeaderHeight leaves it there.
        updateHeaderHeight(260);
        pullRefreshing = true;
        headerView.setState(2);
        resetHeaderHeight();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // Covers a gesture whose first event reaching here is not ACTION_DOWN.
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header is handled only while the first row is visible, and only if it is
                // already open or the finger moves down.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                    notifyScrollUpdate();
                } else if (pullLoadEnabled && getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // deltaY is negated, so moving the finger up grows the footer margin.
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                }
                break;
            }
            default: {
                // Up, cancel and any other action end the drag and decide between refresh, load
                // and snap-back.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled && headerView.getVisiableHeight() > pullRefreshHeight) {
                        pullRefreshing = true;
                        headerView.setState(2);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // The last-row test relies on totalItemCount as cached by onScroll.
                    if (pullLoadEnabled) {
                        if (footerView.getBottomMargin() > PULL_LOAD_THRESHOLD) {
                            startLoadMore();
                        }
                        resetFooterHeight();
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame writes the scroller's current Y into the chosen target and asks for another
        // frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == SCROLL_HEADER) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollUpdate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Cached for the last-row checks in onTouchEvent. It is the adapter count ListView
        // reports, including header and footer rows.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface ScrollUpdateListener extends OnScrollListener {
        void onScrollUpdate(View view);
    }
}
