package com.galleza.hulu.lib.view.loadmore;

/** The load-more row ({@link LoadMoreFooterView}) under the name MagazineActivity uses. */
public class CustomLoadMoreView extends LoadMoreFooterView {
}
