package com.quavevex.reading.app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The list pages inside a host page's tabs: the same page as {@link BaseFragment}; the host hands
 * each of them what changed through setData.
 */
public abstract class PresenterListFragment<P extends IPresenter> extends BaseFragment<P> {
}
