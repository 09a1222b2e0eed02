/*
 * Feeds a points-center view: it refreshes the cached user and points balance in UserManager,
 * loads a column list, and pages through orders filtered by pay type. Every request is wrapped the
 * same way: subscribe on io, resubscription through retryWhen with RetryWithDelay2, delivery on
 * the main thread, then an ErrorHandleSubscriber. Order paging keeps loadedCount and totalCount:
 * offset 0 zeroes them in the subscribe hook, map adds each page, and load-more sends loadedCount
 * as the next offset. User info and points are requested only while UserManager reports a login.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsModel;
import com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.model.entity.user.BasePoints;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.c.j;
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
public class UserPointsCenterPresenter extends BasePresenter<UserPointsModel, UserPointsView> {

    /**
     * Injected handler given to every ErrorHandleSubscriber here; e() sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler;

    /**
     * Number of orders received since the last refresh, sent as the offset of the next load-more.
     */
    private int loadedCount = 0;
    /**
     * Total from the latest order page; once loadedCount reaches it the view gets onLoadMoreEnd.
     */
    private int totalCount = 0;

    @Inject
    public UserPointsCenterPresenter(UserPointsModel model, UserPointsView rootView) {
        super(model, rootView);
    }

    /**
     * Both accessors read the UserManager singleton and keep no state here.
     */
    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * Does nothing when not logged in; showLoading decides whether the subscribe and finally hooks
     * touch the view, so a silent refresh can run with no indicator.
     */
    public void refreshUserInfo(boolean showLoading) {
        if (this.isLoggedIn()) {
            mModel.getUserInfo(UserManager.getInstance().getToken()).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> showLoading(showLoading,disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoading(showLoading))
                    .compose(j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                        @Override
                        public void onNext(SimpleUser user) {
                            // Replaces the user cached in UserManager; the view is not called
                            // here.
                            UserManager.getInstance().setUser(user);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
    }

    /**
     * Paired with hideLoading through the same flag, so the indicator is shown and hidden together
     * or not at all.
     */
    private void showLoading(boolean showLoading,Disposable disposable) throws Exception {
        if(showLoading) mRootView.A_();
    }

    private void hideLoading(boolean showLoading) throws Exception {
        if(showLoading) mRootView.E_();
    }

    /**
     * Skipped when not logged in; on success the balance is shown and also copied into the cached
     * user.
     */
    public void refreshPoints() {
        if(isLoggedIn()){
            mModel.getPoints().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> skipOrderSubscribe(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> skipOrderFinally())
                    .compose(j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BasePoints>(errorHandler) {
                        @Override
                        public void onNext(BasePoints points) {
                            mRootView.showPoints(points);
                            // getCurrentUser() is read again for each setter; the gold balance is
                            // copied and hasIncomeGold set to 1 on every success, and persist()
                            // runs after both fields are set.
                            getCurrentUser().setGoldBalance(points.getGoldBalance());
                            getCurrentUser().setHasIncomeGold(1);
                            UserManager.getInstance().persist();
                        }
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
    }

    /**
     * Not gated on login and not paged: each call reloads the whole column list, showing and
     * hiding the refresh state every time.
     */
    public void fetchColumns() {
        mModel.getColumns().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showColumnLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideColumnLoading())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ColumnResource>>(errorHandler) {
                    @Override
                    public void onNext(List<ColumnResource> columns) {
                        mRootView.showColumns(columns);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Goes only to showErrorState; super.onError is not called, so the
                        // RxErrorHandler does not receive this error.
                        mRootView.showErrorState(t.getMessage());
                    }
                });
    }

    private void showColumnLoading(Disposable disposable) throws Exception {
        mRootView.showRefresh();
    }

    private void hideColumnLoading() throws Exception {
        mRootView.hideRefresh();
    }

    /**
     * Offset 0 marks a refresh: the counters are zeroed and the list replaced.
     */
    public void refreshOrders(int payType) {
        fetchOrders(payType, 0);
    }

    /**
     * With a total of 25 and pages of 10, successive calls send offsets 10 and 20.
     */
    public void loadMoreOrders(int payType) {
        fetchOrders(payType, loadedCount);
    }

    private void fetchOrders(int payType, int offset) {
        mModel.getOrders(payType, offset)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showOrderLoadingAndReset(offset, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResult<BaseOrder>, List<BaseOrder>>() {
                    @Override
                    public List<BaseOrder> apply(BaseResult<BaseOrder> entityList) throws Exception {
                        // This runs after observeOn, on the main thread with the reset and onNext,
                        // so onNext sees counters that include this page. With a total of 25 in
                        // pages of 10, loadedCount goes 10, 20, 25, and the last page triggers
                        // setNoMoreData.
                        totalCount = entityList.getTotal();
                        loadedCount += entityList.getItems().size();
                        return entityList.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideOrderLoading(offset))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<BaseOrder>>(errorHandler) {
                    @Override
                    public void onNext(List<BaseOrder> entities) {
                        if (offset == 0) {
                            mRootView.showOrders(entities);
                            // showOrders receives the list even when it is empty or null, and the
                            // no-data text is then shown through showErrorState.
                            if(entities == null || entities.size() == 0) mRootView.showErrorState(mRootView.getContext().getString(R.string.text_no_data_points));
                        } else {
                            mRootView.appendOrders(entities);
                            mRootView.onLoadMoreComplete();
                        }
                        // Also checked after a refresh, so an empty refresh with a total of 0
                        // gives 0 >= 0 and ends loading at once.
                        if (loadedCount >= totalCount) mRootView.onLoadMoreEnd();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // super.onError has already passed the error to the RxErrorHandler; a
                        // refresh shows the message, a load-more marks its own failure.
                        if (offset == 0) {
                            mRootView.showErrorState(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Only a refresh shows the refresh state and zeroes the counters, so after two pages
     * (loadedCount 20) a refresh counts from 0 and its first page of 10 leaves 10.
     */
    private void showOrderLoadingAndReset(int offset, Disposable disposable) throws Exception {
        if(offset == 0){
            mRootView.showRefresh();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * doFinally runs after completion, error or disposal; only a refresh hides the state it
     * showed, since load-more ends through onLoadMoreComplete or onLoadMoreFail.
     */
    private void hideOrderLoading(int offset) throws Exception {
        if(offset == 0) mRootView.hideRefresh();
    }

    /**
     * Runs the base class's e() first, then drops the reference to the injected error handler.
     */
    @Override
    public void e() {
        super.e();
        this.errorHandler = null;
    }

    // The points refresh shows no loading indicator
    private static void skipOrderSubscribe(Disposable disposable) throws Exception {}

    private static void skipOrderFinally() throws Exception {}

}
