package com.quavevex.reading.mvp.ui.main.view.scroll;

/**
 * What a horizontal drag layout tells its page: pulled past its start to refresh, pulled past its
 * end to load more, or dragged back out.
 */
public interface HorizontalRefreshCallback {
    default void onRefresh() {
    }

    default void onFooterLoad() {
    }

    default void onBackRequested() {
    }
}
