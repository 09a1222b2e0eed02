/*
 * Receives the intents WeChat sends back and lets the SDK's handleIntent parse each one and call
 * onReq or onResp. onCreate handles the launching intent, and onNewIntent handles any later one
 * delivered to the running instance.
 */
package com.galleza.hulu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galleza.hulu.mine.pay.PayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat reports a payment's outcome (it opens APPLICATION_ID.wxapi.WXPayEntryActivity);
 * the outcome goes to the paying screen through {@link PayHelper}: paid only for errCode 0.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this one rather than the
        // launching intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type report nothing, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayHelper.notifyPayResult(true, "支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                PayHelper.notifyPayResult(false, "支付已取消");
            } else {
                PayHelper.notifyPayResult(false, "支付失败");
            }
        }
        // Runs for every response, so the activity never stays on screen after WeChat answers.
        finish();
    }
}
