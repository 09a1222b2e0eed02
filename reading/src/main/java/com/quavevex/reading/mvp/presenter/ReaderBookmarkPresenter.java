/*
 * Requests a shortened form of a URL through the model and passes it to the view only when the
 * result is non-empty. The request runs on the io scheduler, is retried through RetryWithDelay2,
 * and delivers its result on the main thread; the start and finish hooks have empty bodies.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractModel;
import com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractView;
import com.quavevex.reading.mvp.model.entity.common.ShortUrl;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class ReaderBookmarkPresenter extends BasePresenter<ReaderBookmarkContractModel, ReaderBookmarkContractView> {
    @Inject
    RxErrorHandler errorHandler;


    @Inject
    public ReaderBookmarkPresenter(ReaderBookmarkContractModel model, ReaderBookmarkContractView rootView) {
        super(model, rootView);
    }

    public void loadShortUrl(String url) {
        // subscribeOn(mainThread) lies below doOnSubscribe, so the start hook runs on the main
        // thread, and it runs once because it sits after retryWhen.
        mModel.fetchShortUrl(url)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe((Disposable disposable) -> onRequestStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .compose(j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<ShortUrl>(errorHandler) {
                    @Override
                    public void onNext(ShortUrl shortUrl) {
                        handleShortUrl(shortUrl);
                    }

                    public void handleShortUrl(ShortUrl shortUrl) {
                        // A null or empty short URL leaves the view untouched, so the caller gets
                        // no callback at all in that case.
                        if (!TextUtils.isEmpty(shortUrl.getShortUrl())) {
                            mRootView.showShortUrl(shortUrl.getShortUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only forwards to the parent's onError; the view is not told about the
                        // failure.
                        super.onError(t);
                    }
                });
    }

    private static void onRequestStart(Disposable disposable) throws Exception {
    }

    private static void hideLoading() throws Exception {
    }

    @Override
    public void e() {
        super.e();
        this.errorHandler = null;
    }
}
