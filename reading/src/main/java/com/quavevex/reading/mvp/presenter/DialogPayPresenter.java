/*
 * Creates payment orders from a pay dialog through three parallel flows. Each flow builds a
 * CreateOrderParm, sends it through a different model call, and hands the resulting OrderResponse
 * to a different pay method on the view. Only createOrder adds the account token from
 * AccountTokenHelper; createOrderForBuy passes no token, and createOrderWithFlag passes a boolean
 * order type. Every flow shows the view's loading indicator when subscribed and hides it in
 * doFinally. The request runs on io with retries through RetryWithDelay2, and on failure the flow
 * shows the throwable's message directly on the view.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.AccountTokenHelper;
import com.quavevex.reading.mvp.contract.DialogPayContract.DialogPayContractModel;
import com.quavevex.reading.mvp.contract.DialogPayContract.PayView;
import com.quavevex.reading.mvp.model.entity.pay.OrderResponse;
import com.quavevex.reading.mvp.model.entity.request.CreateOrderParm;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class DialogPayPresenter extends BasePresenter<DialogPayContractModel, PayView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public DialogPayPresenter(DialogPayContractModel model, PayView rootView) {
        super(model, rootView);
    }

    public void createOrder(int type, String id, int orderType) {
        // The token is read once when the parm is built, so every retry resends this same parm
        // with the same token.
        CreateOrderParm parm = new CreateOrderParm(type, id, orderType, AccountTokenHelper.getInstance().getToken());
        // doFinally sits after observeOn, so on success or error the hide runs on the main thread
        // and balances the show called from doOnSubscribe.
        mModel.createOrder(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showPayLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hidePayLoading())
                .compose(j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<OrderResponse>(errorHandler) {
                    @Override
                    public void onNext(OrderResponse response) {
                        handleOrder(response);
                    }

                    public void handleOrder(OrderResponse response) {
                        mRootView.wechatPay(response);
                    }

                    // onError is overridden without calling super, so the failure reaches the user
                    // only as the message text, passed through even when it is null.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }
                });
    }

    private void showPayLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hidePayLoading() throws Exception {
        mRootView.hideLoading();
    }

    public void createOrderForBuy(int type, String id, int orderType) {
        // Unlike createOrder, no token is added; the parm comes from the three-argument
        // constructor that takes an int order type.
        CreateOrderParm parm = new CreateOrderParm(type, id, orderType);
        mModel.createPayOrder(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showBuyLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideBuyLoading())
                .compose(j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<OrderResponse>(errorHandler) {
                    @Override
                    public void onNext(OrderResponse response) {
                        handleOrder(response);
                    }

                    public void handleOrder(OrderResponse response) {
                        mRootView.aliPay(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }
                });
    }

    private void showBuyLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideBuyLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * orderType is a boolean here, so this picks a different CreateOrderParm constructor than
     * createOrderForBuy, even though both take three arguments.
     */
    public void createOrderWithFlag(int type, String id, boolean orderType) {
        CreateOrderParm parm = new CreateOrderParm(type, id, orderType);
        mModel.createMemberOrder(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showShareLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideShareLoading())
                .compose(j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<OrderResponse>(errorHandler) {
                    @Override
                    public void onNext(OrderResponse response) {
                        handleOrder(response);
                    }

                    public void handleOrder(OrderResponse response) {
                        mRootView.huaweiPay(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * All three flows use the same view loading indicator, so when two orders overlap, the first
     * to finish calls hideLoading while the other is still running.
     */
    private void showShareLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideShareLoading() throws Exception {
        mRootView.hideLoading();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler after base teardown; orders started after this would get a null
        // handler.
        errorHandler = null;
    }
}
