package com.quavevex.reading.widget.discover;

/**
 * Hands the discover list's wish for more cards to the page (when more are to be had).
 */
public class LoadMoreListener {
    private final LoadMoreHelper helper;
    private final DiscoverView discoverView;

    public LoadMoreListener(LoadMoreHelper helper, DiscoverView discoverView) {
        this.helper = helper;
        this.discoverView = discoverView;
    }

    public void onLoadMore() {
        DiscoverHandler handler = discoverView.getDiscoverHandler();
        if (discoverView.getMNeedLoadMore() && handler != null) {
            handler.onLoadMore();
        }
        helper.onLoadFinished();
    }
}
