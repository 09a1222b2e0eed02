/*
 * Presenter for a publisher's page. loadList fetches one resource for the header, while refresh
 * and loadMore page through the publisher's followers by item offset. Paging shares loadedCount
 * and totalCount: an offset-0 request resets them on subscribe, each response adds its item count
 * and replaces the total, and the view is told the list has ended once loadedCount reaches
 * totalCount. Offset-0 follower loads call z_ and D_ on the view, while the showLoading and
 * hideLoading used by loadList have empty bodies. errorHandler is field-injected and cleared in
 * onDestroy.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.PublisherFollowerContract;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class PublisherFollowersPresenter extends BasePresenter<PublisherFollowerContract.PublisherFollowerContractModel, PublisherFollowerContract.PublisherFollowerView> {

    @Inject
    RxErrorHandler errorHandler;

    /**
     * Followers received since the last offset-0 load, and the offset that loadMore sends next.
     */
    private int loadedCount = 0;
    /**
     * Total from the latest response. It is set equal to loadedCount when a response has no item
     * list.
     */
    private int totalCount = 0;

    @Inject
    public PublisherFollowersPresenter(PublisherFollowerContract.PublisherFollowerContractModel model, PublisherFollowerContract.PublisherFollowerView view) {
        super(model, view);
    }

    public void loadList(String publisherId, int type) {
        Observable<SimpleResource> observable;
        // type 9 selects fetchLatestResource; every other value selects fetchFirstResource.
        if (type == 9) {
            observable = mModel.fetchLatestResource(publisherId);
        } else {
            observable = mModel.fetchFirstResource(publisherId);
        }
        // Either source feeds the same chain, so both report to showResourceInfo and share the
        // retry and error path.
        observable.subscribeOn(Schedulers.io())//请求在IO线程
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//回调也在主线程
                .doFinally(() -> hideLoading())
                .compose(j.<SimpleResource>a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<SimpleResource>(errorHandler) {
                    @Override
                    public void onNext(SimpleResource resource) {
                        showResource(resource);
                    }

                    public void showResource(SimpleResource resource) {
                        mRootView.showResourceInfo(resource);
                    }

                    // Errors from loadList go to errorHandler and are reported to the view.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.a_(t.getMessage());
                    }
                });

    }

    public void refresh(String publisherId) {
        loadPage(publisherId, 0);
    }

    public void loadMore(String publisherId) {
        // The count of loaded followers doubles as the offset. With nothing loaded yet it is 0,
        // and the call acts as refresh, including the counter reset.
        loadPage(publisherId, loadedCount);
    }

    private void loadPage(String publisherId, final int page) {
        mModel.fetchFollowers(publisherId, page)
                .subscribeOn(Schedulers.io())//请求在IO线程
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onSubscribeStart(page, disposable))
                .map(new Function<BaseResult<SimpleUser>, List<SimpleUser>>() {
                    @Override
                    public List<SimpleUser> apply(BaseResult<SimpleUser> result) throws Exception {
                        return extractUsers(result);
                    }

                    public List<SimpleUser> extractUsers(BaseResult<SimpleUser> result) throws Exception {
                        // A null item list counts as the end. totalCount is pinned to loadedCount
                        // so that showUsers fires onLoadMoreEnd, and an empty list is returned.
                        if (result.getItems() == null) {
                            totalCount = loadedCount;
                            return Collections.emptyList();
                        }
                        totalCount = result.getTotal();
                        // Example: with 20 loaded and a total of 45, a page of 20 gives
                        // loadedCount 40 and loading continues. The next page of 5 reaches 45 and
                        // ends it.
                        loadedCount += result.getItems().size();
                        return result.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//回调也在主线程
                .doFinally(() -> onFinallyLoading(page))
                .compose(j.<List<SimpleUser>>a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleUser>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleUser> users) {
                        showUsers(users);
                    }

                    public void showUsers(List<SimpleUser> users) {
                        // Offset 0 replaces the followers. Any other offset appends and then calls
                        // finishLoadMore.
                        if(page == 0) {
                            mRootView.showFollowers(users);
                        } else {
                            mRootView.appendFollowers(users);
                            mRootView.finishLoadMore();//加载更多完成
                        }
                        if(loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();//完成全部加载
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // super.onError hands the error to errorHandler first. A first-page
                        // failure then shows the message through a_, while a later page only gets
                        // onLoadMoreFail.
                        if(page == 0){
                            mRootView.a_(t.getMessage());
                        }else{
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    private void onSubscribeStart(int page, Disposable disposable) throws Exception {
        // Runs when the request is subscribed, so the counters are zero before the map step counts
        // the fresh response.
        if(page == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void onFinallyLoading(int page) throws Exception {
        // D_ is called only for offset-0 loads, matching the z_ call in onSubscribeStart.
        if(page == 0) {
            mRootView.D_();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // errorHandler is cleared only after the base class teardown has run.
        this.errorHandler = null;
    }

    private static void hideLoading() throws Exception {

    }

    private static void showLoading(Disposable disposable) throws Exception {

    }
}
