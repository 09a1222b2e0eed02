package com.galleza.hulu.lib.view.loadmore;

/** The load-more row ({@link LoadMoreFooterView}) under the name ColumnTryActivity uses. */
public class SimpleLoadMoreView extends LoadMoreFooterView {
}
