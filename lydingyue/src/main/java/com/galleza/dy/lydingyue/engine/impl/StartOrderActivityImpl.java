/*
 * Fetches payment settings for the logged-in user and then opens OrderActivity. The fetch uses a
 * signed POST and shows a wait dialog. Before the reply arrives, getPayInfo empties the static
 * OrderActivity.priceList. The inner handler fills the static OrderActivity payment fields and
 * that list from the reply, then starts the screen. The activity and dialog fields are set by
 * startOrderActivity and getPayInfo and are read later by the handler, so a call must come first.
 * The handler dismisses the dialog on every path it takes.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.OrderActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.StartOrderActivityEngine;
import com.galleza.dy.lydingyue.modal.PayType;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.PayInfoRequest;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartOrderActivityImpl implements StartOrderActivityEngine {
    /**
     * Set on each startOrderActivity call; the handler uses it for toasts and to launch
     * OrderActivity.
     */
    private BaseActivity activity;
    /**
     * Created per request in getPayInfo; the handler treats it being dismissed as a sign to drop
     * the response.
     */
    private Dialog dialog;

    @Override
    public void startOrderActivity(BaseActivity activity) {
        this.activity = activity;
        getPayInfo();
    }

    private void getPayInfo() {
        // Without a login there is no auth code, so the user is sent to the login prompt and no
        // request is made.
        if (!LoginManager.getInstance().isLoggedIn()) {
            activity.cratorLoginAlert();
        } else {
            PayInfoRequest payInfoRequest = new PayInfoRequest(LoginManager.getInstance().getUser().getAuthCode());
            new SignedRequest(payInfoRequest).post(new LoadPayInfoResponseHandler());
            // The handler dereferences dialog, so it is assigned straight after posting and before
            // any response callback runs.
            dialog = WaitDialogFactory.createWaitDialog(activity, null, true);
            dialog.show();

            // The list is reset now so the handler's add calls start from an empty list and do not
            // append to an earlier order's entries.
            if (OrderActivity.priceList == null) {
                OrderActivity.priceList = new ArrayList<PayType>();
            } else {
                OrderActivity.priceList.clear();
            }
        }
    }

    class LoadPayInfoResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // If the wait dialog was closed before the reply, nothing is parsed or launched;
                // the finally block still runs.
                if (!dialog.isShowing()) {
                    return;
                }
                // the response carries the seller's private key, so only its size is logged
                DebugLog.debugLog("支付信息", "response length: " + responseBody.length);
                JSONObject jobj = new JSONObject(new String(responseBody));
                // Only "0000" counts as success; any other code falls through to showing the
                // server's Msg text.
                if ("0000".equals((String) jobj.get("Code"))) {
                    JSONObject jobjInner = jobj.getJSONObject("PayInfo");
                    OrderActivity.partnerId = jobjInner.getString("Partner");
                    OrderActivity.sellerId = jobjInner.getString("Seller");
                    OrderActivity.rsaPrivateKey = jobjInner.getString("SellerPrivateKey");
                    OrderActivity.payExtra = jobjInner.getString("AliPublicKey");
                    JSONArray jarray = jobjInner.getJSONArray("Services");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jobject = jarray.getJSONObject(i);
                        PayType payType = new PayType();
                        payType.setType(jobject.getString("Type"));
                        payType.setPrice(jobject.getString("Price"));
                        payType.setName(jobject.getString("Name"));
                        // The server's Discount field is kept as the notice text of each price
                        // entry.
                        payType.setNotice(jobject.getString("Discount"));
                        OrderActivity.priceList.add(payType);
                    }
                    Intent intent = new Intent(activity, OrderActivity.class);
                    activity.startActivity(intent);

                } else {
                    String msg = (String) jobj.get("Msg");
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            } finally {
                // Runs after the early return too, so the dialog never stays open once a success
                // response arrives.
                dialog.dismiss();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            dialog.dismiss();
            Toast.makeText(activity, "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

}
