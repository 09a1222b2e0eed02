package com.quavevex.reading.app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The browser pages: the same page as {@link BaseFragment}.
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment<P> {
}
