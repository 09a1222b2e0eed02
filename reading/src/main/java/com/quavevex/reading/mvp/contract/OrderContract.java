/*
 * Declares the MVP pair for the user's orders. The model returns a BaseResult of BaseOrder per
 * page and an OrderInfo by order id. The view shows or appends pages with their load-more states,
 * shows an empty or error message, and shows one order's details.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import io.reactivex.Observable;
import java.util.List;

/**
 * 订单: the user's orders, paged, and an order's details.
 */
public interface OrderContract {

    /**
     * Every member except getContext has an empty default. provideContext returns null unless it
     * is overridden, even when getContext is implemented.
     */
    interface UserOrderView extends IView {
        default void appendOrders(List<BaseOrder> orders) {
        }

        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFailed() {
        }

        default Context provideContext() {
            return null;
        }

        default void showEmpty(String msg) {
        }

        default void showError(String msg) {
        }

        default void showOrderInfo(OrderInfo orderInfo) {
        }

        default void showOrders(List<BaseOrder> orders) {
        }

        Context getContext();
    }

    interface UserOrderContract extends IModel {
        Observable<BaseResult<BaseOrder>> getOrders(int page);

        Observable<OrderInfo> getOrder(String orderId);
    }
}
