/*
 * Presenter that loads a group's resource list and sends article updates through the model, then
 * reports each outcome to the view. Every request uses the same chain: the request runs on the io
 * scheduler and is retried through RetryWithDelay2, subscribe and finally hooks run on the main
 * thread, and an ErrorHandleSubscriber forwards success or failure to the view. Loading and status
 * changes toggle the view's loading indicator, while manageArticles shows none. The model and view
 * come in through the constructor, and onDestroy drops the injected references.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.contract.GroupArticleManageContract.ArticleManageView;
import com.quavevex.reading.mvp.contract.GroupArticleManageContract.GroupArticleModel;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class GroupArticleManagePresenter extends BasePresenter<GroupArticleModel, ArticleManageView> {

    private int pageIndex = 0;
    private int pageSize = 0;
    /**
     * Shared handler passed to every subscriber here; it only sees a failure where the
     * subscriber's onError calls super.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.b.d appManager;
    @Inject
    Application application;

    @Inject
    public GroupArticleManagePresenter(GroupArticleModel model, ArticleManageView rootView) {
        super(model, rootView);
    }

    /**
     * Reads the user and login state from the UserManager singleton on each call instead of
     * caching them, so results follow later logins or logouts.
     */
    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    /**
     * The first subscribeOn(io) decides where the request runs; the later subscribeOn(mainThread)
     * only moves the doOnSubscribe hook, so showLoading touches the view on the main thread.
     * retryWhen sits above doOnSubscribe, so a retry does not show the indicator again, and
     * doFinally hides it after success, error or disposal.
     */
    public void loadResources(String groupId, int filter) {
        mModel.getResources(groupId, filter).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResourceItem> simpleResourceItems) {
                        showResources(simpleResourceItems);
                    }

                    // The list goes to the view even when it is null or empty, and only then is
                    // the no-data text added, so an empty result shows both an empty list and the
                    // notice.
                    private void showResources(List<SimpleResourceItem> items) {
                        mRootView.showResources(items);
                        if (items == null || items.size() == 0) {
                            mRootView.showEmpty(mRootView.getViewContext().getString(R.string.text_no_data));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first lets the shared RxErrorHandler process the failure
                        // before the view shows the raw message, which may be null for exceptions
                        // that have none.
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });

    }

    private void showLoading(Disposable subscription) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * The no-op subscribe and finally hooks mean no loading indicator appears for this update.
     * Success ignores the response body and only signals onCommitFinished.
     */
    public void manageArticles(String url, String sourceId, String example) {
        mModel.updateArticles(url, sourceId, example)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(GroupArticleManagePresenter::ignoreSubscribe)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(GroupArticleManagePresenter::ignoreFinally)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson baseJson) {
                        mRootView.onCommitFinished();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showFailureMessage(t.getMessage());
                    }
                });
    }

    private static void ignoreFinally() throws Exception {
    }

    private static void ignoreSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Changes one article's status with the indicator shown while it runs; success signals
     * onDeleteDone whatever the response contains.
     */
    public void changeArticleStatus(String url, String status) {
        mModel.updateArticleStatus(url, status)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showChangeProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideChangeProgress)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson baseJson) {
                        mRootView.onDeleteDone();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Without super.onError the shared handler never sees these failures,
                        // unlike in loadResources and manageArticles; only the view's failure
                        // message does.
                        mRootView.showFailureMessage(t.getMessage());
                    }
                });
    }

    private void showChangeProgress(Disposable subscription) throws Exception {
        mRootView.showLoading();
    }

    private void hideChangeProgress() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * A one-element list is sent through changeArticleStatus, with cmd as the first argument and
     * the element as the second. Any other size, including zero, goes to batchUpdateStatus as one
     * request, and a null list throws at the size check.
     */
    public void batchChangeArticleStatus(String cmd, List<String> list) {
        if (list.size() == 1) {
            changeArticleStatus(cmd, list.get(0));
            return;
        }
        mModel.batchUpdateStatus(cmd, list)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showBatchProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideBatchProgress)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson baseJson) {
                        mRootView.onDeleteDone();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showFailureMessage(t.getMessage());
                    }
                });
    }

    private void showBatchProgress(Disposable subscription) throws Exception {
        mRootView.showLoading();
    }

    private void hideBatchProgress() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * Runs the base teardown first, then clears the injected references so the presenter stops
     * holding the Application and the shared handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
