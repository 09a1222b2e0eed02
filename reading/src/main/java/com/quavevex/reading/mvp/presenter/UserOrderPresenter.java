/*
 * Loads a paged order list and single order details for the view o_. Each request goes through n_,
 * is subscribed on io, retried with RetryWithDelay2(3, 2), observed on the main thread and bound
 * to o_ until FragmentEvent.STOP. Paging keeps two counters: loadFirstPage resets them when its
 * request is subscribed, and each response sets totalCount and adds its item count to loadedCount.
 * loadNextPage then passes loadedCount as the next request argument, so that argument acts as an
 * offset. The end of the list is signalled once loadedCount reaches totalCount.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.OrderContract;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * @desc 我的订单列表逻辑处理(增加容错能力)
 */
@com.jess.arms.a.c.b_2
public class UserOrderPresenter extends BasePresenter<OrderContract.UserOrderContract, OrderContract.UserOrderView> {
    @Inject
    RxErrorHandler errorHandler;

    /**
     * Items received since the last first-page load; also the argument for the next page request.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the latest response, compared with loadedCount to detect the end of the
     * list.
     */
    private int totalCount = 0;

    @Inject
    public UserOrderPresenter(OrderContract.UserOrderContract model, OrderContract.UserOrderView orderView) {
        super(model, orderView);
    }

    /**
     * 加载第一页
     */
    public void loadFirstPage() {
        loadOrders(0);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // The argument is the number of items already loaded, not a page index. While it is still
        // 0, this call is handled exactly like a first-page load.
        loadOrders(loadedCount);
    }

    /**
     * 加载订单列表
     */
    private void loadOrders(final int page) {
        n_.getOrders(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showOrdersLoading(page, disposable);
                    }
                })
                .map(new Function<BaseResult<BaseOrder>, List<BaseOrder>>() {
                    @Override
                    public List<BaseOrder> apply(BaseResult<BaseOrder> orderBaseResult) throws Exception {
                        // The counters are updated here, when the response is mapped, before
                        // showPage compares them.
                        totalCount = orderBaseResult.getTotal();
                        loadedCount += orderBaseResult.getItems().size();
                        return orderBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideOrdersLoading(page))
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<BaseOrder>>(errorHandler) {
                    @Override
                    public void onNext(List<BaseOrder> baseOrders) {
                        showPage(baseOrders);
                    }

                    public void showPage(List<BaseOrder> baseOrders) {
                        // Page 0 replaces the list. Any other value appends to it and completes
                        // the current load-more.
                        if (page == 0) {
                            o_.showOrders(baseOrders);
                            // An empty first page also shows the text_no_data_order message.
                            if (baseOrders == null || baseOrders.size() == 0) {
                                o_.showEmpty(o_.getContext().getString(R.string.text_no_data_order));
                            }
                        } else {
                            o_.appendOrders(baseOrders);
                            o_.onLoadMoreComplete();
                        }
                        // For example, with a total of 45 and pages of 20, loadedCount goes 20,
                        // 40, then 45 after a last page of 5, which meets totalCount and ends
                        // load-more. An empty first page with total 0 ends it at once.
                        if (loadedCount >= totalCount) {
                            o_.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first page shows an error for the whole list, while a failed
                        // later page only marks load-more as failed. loadedCount keeps its value,
                        // so the next loadNextPage requests the same offset again.
                        if (page == 0) {
                            o_.showError(t.getMessage());
                        } else {
                            o_.onLoadMoreFailed();
                        }
                    }
                });
    }

    /**
     * 加载订单列表中
     */
    private void showOrdersLoading(int page, Disposable disposable) throws Exception {
        // Only a first-page load calls o_.z_() and resets both counters. This happens at
        // subscription time, so the response adds to zero.
        if (page == 0) {
            o_.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * 加载订单列表完成
     */
    private void hideOrdersLoading(int page) throws Exception {
        // Mirrors showOrdersLoading: o_.D_() is called only for page 0.
        if (page == 0) {
            o_.D_();
        }
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetail(String orderId) {
        n_.getOrder(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showDetailLoading(disposable))
                .map(orderInfo -> orderInfo)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideDetailLoading())
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<OrderInfo>(errorHandler) {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        showDetail(orderInfo);
                    }

                    public void showDetail(OrderInfo orderInfo) {
                        o_.showOrderInfo(orderInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After errorHandler has handled t, its message is also passed to o_.a_().
                        o_.a_(t.getMessage());
                    }
                });
    }

    /**
     * 展示详情加载中
     */
    private void showDetailLoading(Disposable disposable) throws Exception {
        o_.z_();
    }

    /**
     * 展示详情加载完成
     */
    private void hideDetailLoading() throws Exception {
        o_.D_();
    }

    @Override
    public void e() {
        super.e();
        // Runs the base e() first, then drops the injected errorHandler reference.
        this.errorHandler = null;
    }

}
