package com.galleza.hulu.lib.view.loadmore;

/** The load-more row ({@link LoadMoreFooterView}) under the name ColumnActivity uses. */
public class DefaultLoadMoreView extends LoadMoreFooterView {
}
