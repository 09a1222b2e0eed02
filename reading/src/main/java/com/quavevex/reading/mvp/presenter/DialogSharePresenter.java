/*
 * Fetches a share link for an article through the model and passes it to the share view, with a
 * loading view shown while the request runs. The request runs on an io thread and is retried
 * through RetryWithDelay2(3, 2). Results come back on the main thread, and the subscription is
 * tied to the view's lifecycle until FragmentEvent.STOP. The injected errorHandler is shared with
 * each subscriber and cleared in onDestroy.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.ShareContract;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class DialogSharePresenter extends BasePresenter<ShareContract.DialogShareContractModel, ShareContract.ShareView> {
    /**
     * Handed to the subscriber in shareLink; onDestroy sets it to null, so a call made after that
     * passes no handler.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public DialogSharePresenter(ShareContract.DialogShareContractModel model, ShareContract.ShareView rootView) {
        super(model, rootView);
    }

    /**
     * shareLink does not check this itself; callers decide whether sharing is allowed.
     */
    public boolean hasSharePermission() {
        return UserManager.getInstance().hasSharePermission();
    }

    /**
     * The link arrives as a plain String and reaches showShareLink unchanged; disposal at STOP
     * ends the request and still runs doFinally, which hides the loading view.
     */
    public void shareLink(String articleId) {
        // Retries resubscribe only upstream of doOnSubscribe, so the loading view is shown once
        // per call, not once per attempt.
        mModel.getShareId(articleId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showShareLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideShareLoading())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String link) {
                        handleShareLink(link);
                    }

                    public void handleShareLink(String link) {
                        mRootView.showShareLink(link);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors reach both RxErrorHandler and the view's message, unlike the pay
                        // dialog, which skips the handler.
                        super.onError(t);
                        // t.getMessage() can be null, and the view then receives null as its
                        // message.
                        mRootView.showMessage(t.getMessage());
                    }
        });

    }

    /**
     * This runs on the main thread because of the outer subscribeOn, so touching the view here is
     * allowed.
     */
    private void showShareLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideShareLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
    }
}
