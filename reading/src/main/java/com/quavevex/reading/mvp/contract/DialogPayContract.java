package com.quavevex.reading.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.pay.OrderResponse;
import com.quavevex.reading.mvp.model.entity.request.CreateOrderParm;

import io.reactivex.Observable;

/**
 * 支付: the order made for the chosen way of paying (WeChat, Alipay, Huawei in-app), which the
 * dialog then pays.
 */
public interface DialogPayContract {

    interface PayView extends IView {
        FragmentActivity getHostActivity();

        void wechatPay(OrderResponse response);

        void aliPay(OrderResponse response);

        void huaweiPay(OrderResponse response);
    }

    interface DialogPayContractModel extends IModel {
        /** An order paid through WeChat. */
        Observable<OrderResponse> createOrder(CreateOrderParm parm);

        /** An order paid through Alipay. */
        Observable<OrderResponse> createPayOrder(CreateOrderParm parm);

        /** A membership order paid through Huawei's in-app payment. */
        Observable<OrderResponse> createMemberOrder(CreateOrderParm parm);
    }
}
