package com.quavevex.reading.app.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The pages of the later screens: the same page as {@link BaseFragment}.
 */
public abstract class BaseFragment2<P extends IPresenter> extends BaseFragment<P> {
}
