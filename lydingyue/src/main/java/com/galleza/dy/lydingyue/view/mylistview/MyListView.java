/*
 * Keeps a footer TextView whose text and visibility follow one state value. A page load starts
 * when scrolling stops with the last row in sight while that state is idle. The state is set to
 * loading before the listener is called, so a second scroll stop can't ask again until a response
 * handler moves the state with one of the show methods. A failed load is retried only by tapping
 * the footer.
 */
package com.galleza.dy.lydingyue.view.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.util.AppUtils;

/**
 * A list that asks its LoadMoreListener for the next page when it is scrolled to its end. Its
 * footer shows the state of that load: loading, failed (tap to retry), no more, or hidden.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    /** Asked for the next page. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Footer states. Only IDLE lets scrolling start a load, and only FAILED lets a tap start one.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_NO_MORE = 3;
    private static final int STATE_HIDDEN = 4;

    /** The page last loaded, set by the response handlers. */
    public int pageIndex = 1;
    private LoadMoreListener listener;
    private TextView footer;
    /**
     * Starts as IDLE here, but init sets it to HIDDEN.
     */
    private int state = STATE_IDLE;

    public MyListView(Context context) {
        super(context);
        init();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Adds the load-more footer once. */
    public void init() {
        // Every constructor and prepareLayout call this method; the guard keeps a second footer
        // from being added.
        if (footer != null) {
            return;
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = AppUtils.dpToPx(12);
        footer.setPadding(padding, padding, padding, padding);
        footer.setTextColor(0xFF888888);
        footer.setOnClickListener(this);
        // The footer is added as not selectable, so the list's item listener doesn't fire for it;
        // taps reach onClick instead.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        // The footer stays hidden until a listener is set, so lists without paging show no footer.
        setState(STATE_HIDDEN);
    }

    public void prepareLayout() {
        init();
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
        // Setting a listener makes the footer visible with the idle text.
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                footer.setText("正在加载...");
                break;
            case STATE_FAILED:
                footer.setText("加载失败，点击重试");
                break;
            case STATE_NO_MORE:
                footer.setText("没有更多了");
                break;
            default:
                footer.setText("加载更多");
                break;
        }
        // IDLE and HIDDEN share the default text; only HIDDEN takes the footer out of the layout.
        footer.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }

    /** A page arrived and more may follow. */
    public void showLoadMore() {
        setState(STATE_IDLE);
    }

    /**
     * loadComplete, resetFooter, resetLoadMore, finishLoading and finishLoadMore all return to
     * IDLE the same way.
     */
    public void loadComplete() {
        showLoadMore();
    }

    public void resetFooter() {
        showLoadMore();
    }

    public void resetLoadMore() {
        showLoadMore();
    }

    public void finishLoading() {
        showLoadMore();
    }

    public void finishLoadMore() {
        showLoadMore();
    }

    /** The last page has arrived. */
    public void showNoMore() {
        setState(STATE_NO_MORE);
    }

    /**
     * setNoMore, loadNoMore, showNoMoreData and loadEmpty all end paging like showNoMore, so an
     * empty page also stops further loads.
     */
    public void setNoMore() {
        showNoMore();
    }

    public void loadNoMore() {
        showNoMore();
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void loadEmpty() {
        showNoMore();
    }

    /** The page failed to load; tapping the footer asks again. */
    public void showRetry() {
        setState(STATE_FAILED);
    }

    /**
     * loadFailed, loadError, showLoadFailed and showLoadMoreFail all lead to the retry state.
     */
    public void loadFailed() {
        showRetry();
    }

    public void loadError() {
        showRetry();
    }

    public void showLoadFailed() {
        showRetry();
    }

    public void showLoadMoreFail() {
        showRetry();
    }

    /** No paging in this list. */
    public void hideLoadMore() {
        setState(STATE_HIDDEN);
    }

    public void disableLoadMore() {
        hideLoadMore();
    }

    private void loadMore() {
        // Without a listener the state stays as it is, and nothing is shown as loading.
        if (listener != null) {
            setState(STATE_LOADING);
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps in any other state are ignored, so the footer can't start a duplicate load.
        if (state == STATE_FAILED) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The adapter count includes the footer, so the condition holds once the footer row is
        // visible. Example: 20 rows plus the footer give a count of 21, and a last visible
        // position of 20 starts the load.
        if (scrollState == SCROLL_STATE_IDLE && state == STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
