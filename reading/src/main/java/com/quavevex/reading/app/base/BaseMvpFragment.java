package com.quavevex.reading.app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The browser pages: the same page as {@link BaseFragment2}, with its toolbar's buttons.
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment2<P> {
}
