package com.quavevex.reading.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quavevex.reading.app.manager.UserManager;
import com.tencent.android.tpush.XGPushConfig;

/**
 * What the requests carry about the account and the device: the account's token, the device's id
 * (also the client id the SMS request names), the push token, and the program's version code.
 */
public final class AccountTokenHelper {
    private static final AccountTokenHelper INSTANCE = new AccountTokenHelper();

    private AccountTokenHelper() {
    }

    public static AccountTokenHelper getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    public String getToken(Context context) {
        return getToken();
    }

    public String getAccessToken() {
        return getToken();
    }

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getClientId(Context context) {
        return getDeviceId(context);
    }

    public String getDeviceToken(Context context) {
        String token = XGPushConfig.getToken(context);
        return token == null ? "" : token;
    }

    public String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
