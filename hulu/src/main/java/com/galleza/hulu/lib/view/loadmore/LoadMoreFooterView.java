package com.galleza.hulu.lib.view.loadmore;

import com.galleza.hulu.R;

/**
 * The load-more row of the program's lists (BRVAH's {@code setLoadMoreView}): a spinner with
 * "加载中", a "加载失败，点击重试" text, and a "没有更多了" end text.
 */
public class LoadMoreFooterView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
