/*
 * Presenter for a resource's comments that posts comments, loads them in pages and toggles likes,
 * sending each request through the model and reporting to the view. Paging keeps two counters,
 * loadedCount and totalCount, which fetchComments updates as pages arrive. A refresh (offset 0)
 * resets them and cancels any pending load-more, while loadMoreComments uses loadedCount as its
 * offset. Posting and like failures go only to the view, while comment-list failures also pass
 * through the shared RxErrorHandler.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.CommentContract.CommentView;
import com.quavevex.reading.mvp.contract.CommentContract.ResourceCommentModel;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.Comment;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class ResourceCommentPresenter extends BasePresenter<ResourceCommentModel, CommentView> {

    /**
     * Sum of the item counts of pages fetched since the last refresh; it is the offset for the
     * next load-more.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the latest page; compared with loadedCount to decide when no pages remain.
     */
    private int totalCount = 0;
    /**
     * Subscription of the latest load-more, kept so a refresh can cancel it before its page is
     * appended to the new list.
     */
    private Disposable loadMoreDisposable;
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public ResourceCommentPresenter(ResourceCommentModel model, CommentView rootView) {
        super(model, rootView);
    }


    /**
     * Success ignores the response body and signals onCommentSuccess; the loading indicator wraps
     * the request.
     */
    public void submitComment(String url, String comment, String type) {
        mModel.addComment(url, comment, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showSubmitProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideSubmitProgress)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson baseJson) {
                        mRootView.onCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No super.onError, so the shared handler never sees posting failures; the
                        // view gets the message, which can be null.
                        mRootView.showCommentMessage(t.getMessage());
                    }
                });
    }

    private void showSubmitProgress(Disposable subscription) throws Exception {
        mRootView.showLoading();
    }

    private void hideSubmitProgress() throws Exception {
        mRootView.hideLoading();
    }

    public void refreshComments(String value, int type) {
        fetchComments(value, type, 0);
    }


    /**
     * Sends an addReply request with the page value as given. It leaves the paging counters
     * untouched and reports the same outcomes as submitComment.
     */
    public void loadComments(String url, int page, String type) {
        mModel.addReply(url, page, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoadProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadProgress)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson baseJson) {
                        mRootView.onCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showCommentMessage(t.getMessage());
                    }
                });
    }

    private void showLoadProgress(Disposable subscription) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadProgress() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * If no page has loaded yet, loadedCount is 0, so this acts as a refresh: it resets the
     * counters and shows the full loader.
     */
    public void loadMoreComments(String url, int type) {
        fetchComments(url, type, loadedCount);
    }

    /**
     * The offset sets the role: 0 replaces the list and anything else appends. doOnSubscribe sits
     * below retryWhen, so retries do not rerun the reset or the loader.
     */
    private void fetchComments(String value, int type, int offset) {
        mModel.getComments(value, type, offset).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(subscription -> showFirstPageProgress(offset, subscription))
                .map(new Function<BaseResult<Comment>, List<Comment>>() {
                    @Override
                    public List<Comment> apply(BaseResult<Comment> result) throws Exception {
                        totalCount = result.getTotal();
                        loadedCount = loadedCount + result.getItems().size();
                        return result.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideFirstPageProgress(offset))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<Comment>>(errorHandler) {
                    @Override
                    public void onNext(List<Comment> comments) {
                        handleComments(comments);
                    }

                    private void handleComments(List<Comment> comments) {
                        if (offset == 0) {
                            mRootView.setCommentCount(totalCount);
                            mRootView.showComments(comments);
                            if (comments == null || comments.size() == 0) {
                                mRootView.showNotice(mRootView.getViewContext().getString(R.string.text_no_data));
                            }
                        } else {
                            mRootView.appendComments(comments);
                            mRootView.showLoadMoreComplete();
                        }
                        // Checked after either branch: with 45 loaded of 45 the end marker shows.
                        // An empty first page with total 0 also gives 0 >= 0 and marks the end.
                        if (loadedCount >= totalCount) {
                            mRootView.showLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed load-more leaves loadedCount unchanged because map never ran,
                        // so asking again requests the same offset.
                        super.onError(t);
                        if (offset == 0) {
                            mRootView.showWarning(t.getMessage());
                        } else {
                            mRootView.showLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Runs at subscription, before any page arrives. A refresh disposes the pending load-more so
     * its items are neither appended to the fresh list nor counted into loadedCount. A load-more
     * only records its subscription and shows no loader.
     */
    private void showFirstPageProgress(int offset, Disposable subscription) throws Exception {
        // Loading the first page starts the paging counters over
        if (offset == 0) {
            if (loadMoreDisposable != null) {
                loadMoreDisposable.dispose();
            }
            mRootView.showLoading();
            this.loadedCount = 0;
            this.totalCount = 0;
        } else {
            loadMoreDisposable = subscription;
        }

    }

    /**
     * Only a refresh showed the loader, so only it hides it; load-more progress ends through
     * showLoadMoreComplete or showLoadMoreFail instead.
     */
    private void hideFirstPageProgress(int offset) throws Exception {
        if (offset == 0) {
            mRootView.hideLoading();
        }
    }


    /**
     * isLike is the state before the tap: a liked comment is unliked, another liked. The request is dropped when the fragment
     * stops. Failures go to the view with the row index; because onError does not call super, they
     * skip the shared handler.
     */
    public void toggleLike(boolean isLike, String url, int index) {
        Observable<BaseJson> operation = isLike ? mModel.unlike(url) : mModel.like(url);
        operation.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showToggleProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideToggleProgress)
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson baseJson) {
                        // Passes the new state, the inverse of isLike, so the view updates only
                        // that row.
                        mRootView.updateLikeState(!isLike, index);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onLikeError(t.getMessage(), index);
                    }
                });
    }

    /**
     * Empty hooks, so a like toggle shows no indicator; the view changes only through
     * updateLikeState or onLikeError.
     */
    private void showToggleProgress(Disposable subscription) throws Exception {

    }

    private void hideToggleProgress() throws Exception {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
