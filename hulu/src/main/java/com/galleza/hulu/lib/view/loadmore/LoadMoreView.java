package com.galleza.hulu.lib.view.loadmore;

/** The load-more row ({@link LoadMoreFooterView}) under the name CollectionActivity uses. */
public class LoadMoreView extends LoadMoreFooterView {
}
