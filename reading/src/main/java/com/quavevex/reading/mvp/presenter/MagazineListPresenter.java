/*
 * Pages three server-backed resource lists into one list view: a list for a given id, a general
 * list and a default feed. Each public pair starts a chain that fetches on the io scheduler, goes
 * through retryWhen with RetryWithDelay2(3, 2), and updates the shared counters in a map step.
 * Results arrive on the main thread, and compose ties the chain to the view up to
 * FragmentEvent.STOP. A request at offset 0 resets the counters and shows and hides the loading
 * state, while a later offset appends items and reports load-more state.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.MagazineListContract;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.jess.arms.a.c.b_2;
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

/**
 * ================================================
 * 专刊列表presenter
 * <p>
 * ================================================
 */
@b_2
public class MagazineListPresenter extends BasePresenter<MagazineListContract.Model, MagazineListContract.MagazineListView> {

    /**
     * Handed to every ErrorHandleSubscriber created here and set to null in e(), so a request
     * started after e() would build its subscriber with a null handler.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * loadedCount and totalCount are shared by the magazine, list and feed requests. A first-page
     * request of any of them resets the counters for all three, so one presenter instance should
     * page through only one of these lists at a time.
     */
    private int loadedCount = 0;
    /**
     * Holds the total from the most recent response. It is overwritten on each response, never
     * summed, so a total that changes between pages takes effect on the next check.
     */
    private int totalCount = 0;

    @Inject
    public MagazineListPresenter(MagazineListContract.Model model, MagazineListContract.MagazineListView rootView) {
        super(model, rootView);
    }

    /**
     * Offset 0 is what selects the first-page path: the counter reset, the loading indicator and
     * the replacing showResources call.
     */
    public void loadFirstPage(String id) {
        requestMagazines(id, 0);
    }

    public void loadNextPage(String id) {
        // The page argument is an item offset, not a page number. For example, after 20 of 45
        // items the next request passes 20.
        requestMagazines(id, loadedCount);
    }

    /**
     * page is final so the lambdas and anonymous classes below can capture it. Any value other
     * than 0 is treated as load-more.
     */
    private void requestMagazines(final String id, final int page) {
        // doOnSubscribe runs when the chain is subscribed, before any item is emitted. On a first
        // page the counters are therefore zeroed before the map adds the new item count. Because
        // the nearest subscribeOn below it is mainThread, that reset and the z_ call run on the
        // main thread.
        mModel.fetchMagazineList(id, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showMagazinesLoading(page, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> danmuBaseResult) throws Exception {
                        // The map runs before observeOn, so the counters are updated before onNext
                        // compares them.
                        totalCount = danmuBaseResult.getTotal();
                        // Example: pages of 20, 20 and 5 items with a total of 45 leave
                        // loadedCount at 45, and 45 >= 45 ends load-more. An empty first page with
                        // a total of 0 ends it at once.
                        loadedCount = loadedCount + danmuBaseResult.getItems().size();
                        // Only the items continue down the chain. The total has already been
                        // copied into totalCount, and onNext reads it from there.
                        return danmuBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                .doFinally(() -> hideMagazinesLoading(page))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(mErrorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> insideJson) {
                        // Page 0 replaces the list. A later page appends its items and closes the
                        // load-more state.
                        if (page == 0) {
                            // showResources is used only for offset 0. A refresh therefore
                            // replaces whatever any earlier page or list had shown.
                            mRootView.showResources(insideJson);
                        } else {
                            mRootView.appendResources(insideJson);
                            mRootView.onLoadMoreComplete();
                        }
                        // This check also runs after the first page. For example, a first page of
                        // 12 items with a total of 12 ends load-more at once, with no
                        // onLoadMoreComplete call.
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A first-page failure shows the message. A later failure keeps the loaded
                        // items and marks load-more as failed. loadedCount is unchanged, so the
                        // next load-more requests the same offset again.
                        if (page == 0) {
                            mRootView.a_(t.getMessage());
                        } else {
                            // No counters are touched here, so the view can offer a retry, and
                            // loadNextPage will then send the unchanged loadedCount.
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * The disposable is not used. The reset happens only at offset 0 so that load-more requests
     * keep adding to the running count.
     */
    private void showMagazinesLoading(int page, Disposable disposable) throws Exception {
        if (page == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * Mirrors the z_ call made at offset 0. doFinally runs after completion, error or disposal, so
     * D_ is called even when the fragment stops mid-request.
     */
    private void hideMagazinesLoading(int page) throws Exception {
        if (page == 0) {
            mRootView.D_();
        }
    }

    /**
     * Reuses the shared counters, so calling this after paging the id-based list starts that count
     * over.
     */
    public void refresh() {
        requestList(0);
    }

    /**
     * Sends the count accumulated by whichever list last ran. It is only meaningful after refresh
     * has been used for this list.
     */
    public void loadMore() {
        requestList(loadedCount);
    }

    /**
     * Follows the same flow and counter rules as requestMagazines, but without an id.
     */
    private void requestList(final int page) {
        // Same chain as requestMagazines, with the model call taking only the offset.
        mModel.fetchMagazines(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showListLoading(page, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> danmuBaseResult) throws Exception {
                        totalCount = danmuBaseResult.getTotal();
                        loadedCount = loadedCount + danmuBaseResult.getItems().size();
                        return danmuBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                .doFinally(() -> hideListLoading(page))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(mErrorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> insideJson) {
                        if (page == 0) {
                            mRootView.showResources(insideJson);
                        } else {
                            mRootView.appendResources(insideJson);
                            mRootView.onLoadMoreComplete();
                        }
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (page == 0) {
                            mRootView.a_(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Same reset rule as showMagazinesLoading: counters are zeroed only for offset 0.
     */
    private void showListLoading(int page, Disposable disposable) throws Exception {
        if (page == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * Hides the indicator shown by showListLoading, and only for offset 0.
     */
    private void hideListLoading(int page) throws Exception {
        if (page == 0) {
            mRootView.D_();
        }
    }

    /**
     * Offset 0 selects the first-page path of requestFeed.
     */
    public void refreshFeed() {
        requestFeed(0);
    }

    /**
     * Like loadMore, this offset comes from the shared loadedCount and is only meaningful after
     * refreshFeed.
     */
    public void loadMoreFeed() {
        requestFeed(loadedCount);
    }

    /**
     * Follows the same flow and counter rules as requestMagazines, but without an id.
     */
    private void requestFeed(final int page) {
        // Same chain as requestMagazines, with the model call taking only the offset.
        mModel.fetchDefaultMagazines(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showFeedLoading(page, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> danmuBaseResult) throws Exception {
                        totalCount = danmuBaseResult.getTotal();
                        loadedCount = loadedCount + danmuBaseResult.getItems().size();
                        return danmuBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //指定Subscriber的回调发生在主线程
                .doFinally(() -> hideFeedLoading(page))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(mErrorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> insideJson) {
                        if (page == 0) {
                            mRootView.showResources(insideJson);
                        } else {
                            mRootView.appendResources(insideJson);
                            mRootView.onLoadMoreComplete();
                        }
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (page == 0) {
                            mRootView.a_(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Same reset rule as the other two lists: counters are zeroed only for offset 0.
     */
    private void showFeedLoading(int page, Disposable disposable) throws Exception {
        if (page == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * Hides the indicator shown by showFeedLoading, and only for offset 0.
     */
    private void hideFeedLoading(int page) throws Exception {
        if (page == 0) {
            mRootView.D_();
        }
    }

    /**
     * Overrides the base e() hook. A request started after this call would hand a null error
     * handler to its subscriber.
     */
    @Override
    public void e() {
        // Calls the base e() first, then drops the handler reference.
        super.e();
        this.mErrorHandler = null;
    }
}
