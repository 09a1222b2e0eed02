package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for XG push's manager: binding an account keeps it and tells the app's push receiver
 * (a set-account result broadcast); there is no push server behind it.
 */
public final class XGPushManager {
    private XGPushManager() {
    }

    public static void bindAccount(Context context, String account) {
        XGPushConfig.prefs(context).edit().putString("account", account).apply();
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_SET_ACCOUNT)
                .setPackage(context.getPackageName())
                .putExtra("account", account)
                .putExtra("error_code", 0));
    }
}
