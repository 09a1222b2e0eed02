package com.huawei.hms.support.hwid.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import java.util.ArrayList;

/**
 * Stand-in for HUAWEI ID's sign-in service. The sign-in intent names the HMS sign-in screen, which
 * this host doesn't have: no one gets signed in.
 */
public final class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    private final Context context;
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(Context context, HuaweiIdAuthParams params) {
        this.context = context;
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("package", context.getPackageName())
                .putStringArrayListExtra("scopes", new ArrayList<>(params.getScopes()));
    }
}
