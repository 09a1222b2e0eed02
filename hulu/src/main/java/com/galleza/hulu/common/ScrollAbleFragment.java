package com.galleza.hulu.common;

import android.view.View;

/**
 * A tab of a page with a collapsing header: the header may only move while the tab's scrolling
 * view is at its top, so each tab names that view.
 */
public abstract class ScrollAbleFragment extends BaseFragment {

    public abstract View getScrollableView();
}
