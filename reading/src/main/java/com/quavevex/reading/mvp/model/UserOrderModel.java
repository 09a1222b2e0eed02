/*
 * Lists a user's orders a page at a time and loads a single order's OrderInfo, both through
 * OrderService. Each BaseJson envelope is unwrapped by casting getResult(). No state is kept
 * between calls.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.OrderContract;
import com.quavevex.reading.mvp.model.api.service.OrderService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>
 * 用户订单
 */
@com.jess.arms.a.c.b_2
public class UserOrderModel extends BaseModel implements OrderContract.UserOrderContract {

    /**
     * Each getOrders request asks for 20 orders per page.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    public UserOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult<BaseOrder>> getOrders(int page) {
        // The leading 3 is a fixed argument sent on every request. Only the page index varies.
        return mRepositoryManager.a(OrderService.class)
                .getOrders(3, page, PAGE_SIZE)
                .map(UserOrderModel::extractOrders);
    }

    private static BaseResult extractOrders(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<OrderInfo> getOrder(String orderId) {
        // orderId picks one order. A null or mismatched result ends the stream with onError
        // instead of emitting.
        return mRepositoryManager.a(OrderService.class)
                .getOrder(orderId)
                .map(UserOrderModel::extractOrder);
    }

    private static OrderInfo extractOrder(BaseJson json) throws Exception {
        return (OrderInfo) json.getResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
