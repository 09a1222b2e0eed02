/*
 * Wraps three PayService order calls that take the same CreateOrderParm. Each one turns its
 * BaseJson response into an OrderResponse through its own private static extractor. Apart from
 * whatever BaseModel holds, the methods share no state, so they can be called in any order.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.DialogPayContract.DialogPayContractModel;
import com.quavevex.reading.mvp.model.api.service.PayService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.pay.OrderResponse;
import com.quavevex.reading.mvp.model.entity.request.CreateOrderParm;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@b_2
public class DialogPayModel extends BaseModel implements DialogPayContractModel {

    @Inject
    public DialogPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OrderResponse> createOrder(CreateOrderParm parm) {
        // All three order endpoints are unwrapped by the same unchecked cast to OrderResponse. A
        // mismatched result arrives as onError with ClassCastException, and a null result arrives
        // as onError with NullPointerException.
        return a.a(PayService.class)
                .createOrder(parm)
                .map(DialogPayModel::extractMemberOrder);
    }

    /**
     * The three extractors are the same cast kept as separate method references, one per endpoint.
     * If one endpoint's result type changes, only its own extractor has to change.
     */
    private static OrderResponse extractMemberOrder(BaseJson orderResponse) throws Exception {
        return (OrderResponse)orderResponse.getResult();
    }

    /**
     * This differs from createOrder only in the PayService endpoint it calls. The CreateOrderParm
     * is passed on unchanged.
     */
    @Override
    public Observable<OrderResponse> createPayOrder(CreateOrderParm parm) {
        return a.a(PayService.class).createPayOrder(parm)
                .map(DialogPayModel::extractPayOrder);
    }

    private static OrderResponse extractPayOrder(BaseJson orderResponse) throws Exception {
        return (OrderResponse)orderResponse.getResult();
    }

    /**
     * This is the member-order endpoint. Its response is unwrapped exactly like the other two.
     */
    @Override
    public Observable<OrderResponse> createMemberOrder(CreateOrderParm parm) {
        return a.a(PayService.class).createMemberOrder(parm)
                .map(DialogPayModel::extractOrder);
    }

    private static OrderResponse extractOrder(BaseJson memberOrder) throws Exception {
        return (OrderResponse)memberOrder.getResult();
    }
}
