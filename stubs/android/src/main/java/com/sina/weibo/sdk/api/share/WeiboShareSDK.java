/*
 * Stand-in for the old Weibo SDK's share API factory. Nothing leaves the machine: with no Weibo
 * app installed a share is refused (false); with one, the share is answered as done, as the Weibo
 * app would: the calling activity gets a new intent carrying the answer, for handleWeiboResponse.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String EXTRA_ERROR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERROR_MESSAGE = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp() {
                return isWeiboAppInstalled();
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (!isWeiboAppInstalled()) {
                    return false;
                }
                // Unlike the SDK, which passes the request to the Weibo app, this starts the
                // calling activity's own class with an OK result at once, so nothing is shared.
                activity.startActivity(new Intent(activity, activity.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(EXTRA_ERROR_CODE, WBConstants.ErrorCode.ERR_OK)
                        .putExtra(EXTRA_TRANSACTION, request.transaction));
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERROR_CODE, WBConstants.ErrorCode.ERR_FAIL);
                response.errMsg = intent.getStringExtra(EXTRA_ERROR_MESSAGE);
                response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
