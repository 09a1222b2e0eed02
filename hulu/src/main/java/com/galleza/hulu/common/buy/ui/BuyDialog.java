/*
 * Shows a confirm dialog with an optional message, the item's name and its price. On confirm it
 * sends a payBuy request with the model's pay type, resource id and price. No dialog appears
 * unless UserManager.checkLogin passes for the context. On success it shows a toast, refreshes the
 * user through UserManager and tells the stored BuyListener. On error it only shows the error's
 * message. Every setter alias replaces that same single listener, so the last one set wins.
 */
package com.galleza.hulu.common.buy.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.PriceUtils;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

/**
 * Asks whether to buy a resource with the account balance, and buys it: the server takes the
 * price from the balance or refuses (too little balance, not logged in). A purchase tells the
 * listener.
 */
public class BuyDialog {
    /**
     * Used both for the login check and to build the dialog.
     */
    private final Context context;
    /**
     * May be null; it is read when the purchase succeeds, not when the dialog is shown, so a
     * listener set after show is still told.
     */
    private BuyListener buyListener;

    public BuyDialog(Context context) {
        this.context = context;
    }

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * Same as setBuyListener.
     */
    public void setOnBuyListener(BuyListener listener) {
        setBuyListener(listener);
    }

    /**
     * Same as setBuyListener.
     */
    public void setBuyDialogListener(BuyListener listener) {
        setBuyListener(listener);
    }

    /**
     * Same as setBuyListener.
     */
    public void setOnBuySuccessListener(BuyListener listener) {
        setBuyListener(listener);
    }

    public void show(PayModel model) {
        show(model, null);
    }

    /**
     * Same as show(model) with no message.
     */
    public void showPay(PayModel model) {
        show(model, null);
    }

    /** The price, what is bought, and the message (if any) above them. */
    public void show(final PayModel model, String message) {
        // When checkLogin returns false, no dialog is built and nothing is sent.
        if (!UserManager.getInstance().checkLogin(context)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // A message that is null or empty adds no line, and neither does an empty name.
        if (!TextUtils.isEmpty(message)) {
            text.append(message).append('\n');
        }
        if (!TextUtils.isEmpty(model.getName())) {
            text.append(model.getName()).append('\n');
        }
        // The last line shows the price formatted by PriceUtils.formatPrice with a false flag,
        // followed by a note that the amount is paid from the balance.
        text.append("价格：￥").append(PriceUtils.formatPrice(model.getPrice(), false)).append("（从账户余额支付）");
        new AlertDialog.Builder(context)
                .setTitle("购买")
                .setMessage(text)
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Buys the model that was captured when the dialog was shown.
                        buy(model);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void buy(PayModel model) {
        // The price sent is the model's own price, the same one shown in the dialog.
        ApiRequest.create().action("payBuy").param("payType", model.getPayType())
                .param("resourceId", model.getResourceId()).param("price", model.getPrice())
                .callback(new JsonCallback() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject frame) {
                        ToastUtils.show("购买成功");
                        // The user is refreshed after a purchase, which keeps the shown balance
                        // current.
                        UserManager.getInstance().refreshUser();
                        // A purchase with no listener set still shows the toast and refreshes the
                        // user.
                        if (buyListener != null) {
                            buyListener.onBuySuccess();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // On error the listener is not told; only the toast shows.
                        ToastUtils.show(error.getMessage());
                    }
                }).execute();
    }

    /** Told after a purchase. */
    public interface BuyListener {
        void onBuySuccess();
    }

    /**
     * Adds nothing to BuyListener, so it is accepted by every setter.
     */
    public interface BuyDialogListener extends BuyListener {
    }

    /**
     * Also adds nothing and is accepted by every setter.
     */
    public interface OnBuySuccessListener extends BuyListener {
    }
}
