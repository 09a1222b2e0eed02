package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for XG push's settings: the device token (made once per install and kept) and the
 * bound account. No vendor push channel is present, so there is no other-push token.
 */
public final class XGPushConfig {
    private static final String PREFS = "xg_push_stand_in";

    private XGPushConfig() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public static String getOtherPushToken(Context context) {
        return null;
    }
}
