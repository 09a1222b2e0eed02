/*
 * Posts a comment on an article and reports the outcome to the view. submitComment sends the
 * article id, content and price through the model on the io scheduler and retries through
 * RetryWithDelay2(3, 2). It shows loading on subscribe and hides it when the stream ends either
 * way. Success only tells the view the comment went through, and errors pass their message to
 * showError.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserArticleCommentContract;
import com.quavevex.reading.mvp.contract.UserArticleCommentContract.UserArticleCommentView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class UserArticleCommentPresenter extends BasePresenter<UserArticleCommentContract.Model, UserArticleCommentView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserArticleCommentPresenter(UserArticleCommentContract.Model contract, UserArticleCommentView view) {
        super(contract, view);
    }


    public void submitComment(String articleId, String content, String price) {
        // The model's getArticleComments call is what submits the comment here; its BaseJson
        // result is used only as a success signal.
        mModel.getArticleComments(articleId, content, price)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(this.errorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // This override replaces the base subscriber's error handling, so the
                        // injected error handler is not called for this request.
                        mRootView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson baseJson) {
                        handleCommentResult(baseJson);
                    }

                    public void handleCommentResult(BaseJson baseJson) {
                        mRootView.showCommentSuccess();
                    }
                });
    }

    /**
     * Takes the Disposable so it fits doOnSubscribe's consumer signature.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * 注销
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
