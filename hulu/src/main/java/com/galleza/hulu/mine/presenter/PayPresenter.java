package com.galleza.hulu.mine.presenter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ApiCalls;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.network.api.ApiRequest;

/**
 * Pays for a product through the server's order (action payOrder): a membership is paid from the
 * balance when it covers the price; a recharge is paid with money, and its order stays unpaid
 * until the payment channel reports it paid. The result goes to the callback. A confirm dialog
 * can precede the payment (balance payments).
 */
public class PayPresenter {

    /** A screen that confirms a payment in a dialog. */
    public interface PayView {
        void onConfirm();

        void onCancel();
    }

    private final Activity activity;
    private final PayView view;
    private String dialogMessage, confirmText, cancelText;

    public PayPresenter(Activity activity) {
        this(activity, null);
    }

    public PayPresenter(Activity activity, PayView view) {
        this.activity = activity;
        this.view = view;
    }

    public void pay(PayModel model, final PayContract.PayCallback callback) {
        ApiCalls.message(ApiRequest.create().action("payOrder").param("type", model.getType())
                .param("payType", model.getPayType()).param("productId", model.getProductId())
                .param("resourceId", model.getResourceId()).param("count", model.getCount())
                .param("price", model.getPrice()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (callback != null) callback.payResult(true, message);
            }

            @Override
            public void onError(ErrorMessage error) {
                if (callback != null) callback.payResult(false, error.getMessage());
            }
        });
    }

    public void setDialogText(String message, String confirm, String cancel) {
        this.dialogMessage = message;
        this.confirmText = confirm;
        this.cancelText = cancel;
    }

    /** The confirm dialog with the texts set before; its buttons go to the view. */
    public void showDialog() {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage(dialogMessage)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (view != null) view.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (view != null) view.onCancel();
                    }
                }).show();
    }
}
