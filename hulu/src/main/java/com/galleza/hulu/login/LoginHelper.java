package com.galleza.hulu.login;

import android.content.Context;

import com.quavevex.magazine.account.activity.LoginActivity;

/** Opens the log-in screen. */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void startLogin(Context context) {
        LoginActivity.start(context);
    }

    public static void toLogin(Context context) {
        startLogin(context);
    }

    public static void login(Context context) {
        startLogin(context);
    }

    public static void start(Context context) {
        startLogin(context);
    }
}
