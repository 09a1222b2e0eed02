/*
 * Loads a paged list of an article's groups, creates a new group and adds an article to a group,
 * reporting each result to the view. Paging state lives in loadedCount and totalCount. A refresh
 * (offset 0) cancels the running list request, resets both counters and shows loading. Load more
 * passes loadedCount as the offset and appends the page. The map step updates the counters before
 * the subscriber compares them to report when no more data remains.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserArticleGroupContract;
import com.quavevex.reading.mvp.contract.UserArticleGroupContract.UserArticleGroupView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.request.ArticleGroupParm;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class UserArticleGroupPresenter extends BasePresenter<UserArticleGroupContract.Model, UserArticleGroupView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserArticleGroupPresenter(UserArticleGroupContract.Model contract, UserArticleGroupView view) {
        super(contract, view);
    }

    /**
     * Number of items received since the last refresh, also used as the offset of the next page.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the most recent page.
     */
    private int totalCount = 0;
    /**
     * Subscription of the latest list request, kept so a refresh can dispose the one still
     * running.
     */
    private Disposable articleGroupsDisposable;


    public void refreshArticleGroups(String articleId) {
        this.fetchArticleGroups(articleId, 0);
    }

    public void loadMoreArticleGroups(String articleId) {
        // For example, after pages of 20 and 20 the next request starts at offset 40.
        this.fetchArticleGroups(articleId, loadedCount);
    }

    /**
     * 加载文章分组列表
     */
    private void fetchArticleGroups(String articleId, int offset) {
        mModel.getArticleGroup(articleId, offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> this.resetPagingOnSubscribe(offset, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(@io.reactivex.annotations.NonNull BaseResult<SimpleResource> result) throws Exception {
                        return toSimpleResources(result);
                    }

                    public List<SimpleResource> toSimpleResources(BaseResult<SimpleResource> result) throws Exception {
                        // Runs before onNext, so the subscriber sees counters that already include
                        // this page; for example, a total of 45 after pages of 20, 20 and 5 gives
                        // loadedCount 45 and triggers showNoMoreData.
                        totalCount = result.getTotal();
                        loadedCount += result.getItems().size();

                        return result.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.hideLoadingForFirstPage(offset))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<SimpleResource> simpleResources) {
                        handleArticleGroups(simpleResources);
                    }

                    public void handleArticleGroups(List<SimpleResource> simpleResources) {
                        // The first page replaces the list; later pages are appended and end the
                        // load-more state.
                        if (offset == 0) {
                            mRootView.showArticleGroups(simpleResources);
                        } else {
                            mRootView.appendArticleGroups(simpleResources);
                            mRootView.finishLoadMore();
                        }

                        // Using >= also covers an empty first page with a total of 0.
                        if (loadedCount >= totalCount) {
                            mRootView.showNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super lets the injected error handler run before the view gets a
                        // page-specific error: a full error for a refresh, a load-more error
                        // otherwise.
                        super.onError(e);

                        if (offset == 0) {
                            mRootView.showError(e.getMessage());
                        } else {
                            mRootView.showLoadMoreError();
                        }
                    }
                });
    }

    private void resetPagingOnSubscribe(int offset, Disposable disposable) throws Exception {
        // Only a refresh disposes the earlier request and resets the counters, so a late page from
        // the old request cannot be counted into the new list. Every request, load more included,
        // stores its disposable so a later refresh can cancel it.
        if (offset == 0) {
            if (articleGroupsDisposable != null) {
                articleGroupsDisposable.dispose();
            }
            mRootView.showLoading();
            loadedCount = 0;
            totalCount = 0;
        }
        articleGroupsDisposable = disposable;
    }

    private void hideLoadingForFirstPage(int page) throws Exception {
        // Only the first page showed loading, so only it hides it; load more ends through
        // finishLoadMore instead.
        if (page == 0) {
            mRootView.hideLoading();
        }
    }


    /**
     * 创建文章分组
     */
    public void createArticleGroup(String name) {
        // The request carries only the name; the new group's resource id is handed to the view
        // through addToGroup.
        ArticleGroupParm parm = new ArticleGroupParm();
        parm.setName(name);

        mModel.getArticleGroupByParams(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showCreateGroupLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideCreateGroupLoading)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResource>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResource baseResource) {
                        handleCreatedResource(baseResource);
                    }

                    public void handleCreatedResource(BaseResource resource) {
                        mRootView.addToGroup(resource.getResourceId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showError(e.getMessage());
                    }
                });
    }

    private void showCreateGroupLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideCreateGroupLoading() throws Exception {
        mRootView.hideLoading();
    }


    public void addToArticleGroup(String articleId, String groupId) {
        // On success the same two ids are passed to showAddSuccess; the BaseJson body is not read.
        mModel.getArticleGroupDetails(articleId, groupId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson baseJson) {
                        handleAddResult(baseJson);
                    }

                    public void handleAddResult(BaseJson baseJson) {
                        mRootView.showAddSuccess(articleId, groupId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showError(e.getMessage());
                    }
                });
    }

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
        // Base cleanup runs first, then the error handler reference is dropped.
        this.errorHandler = null;
    }
}
