package com.galleza.dy.lydingyue.util;

import android.content.Context;

import com.galleza.dy.lydingyue.common.LoginManager;

/**
 * The customer-service chat's settings: the chat service's app key, the service account the user
 * talks to, and the user's own chat account (the Huanxin id of the session).
 */
public class UserManager {
    private static final String APP_KEY = "YOUR_EASEMOB_APP_KEY";
    /** The customer-service account of the app. */
    private static final String SERVICE_USER_ID = "kefu";
    private static UserManager instance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getAppKey() {
        return APP_KEY;
    }

    public String getUserId() {
        return SERVICE_USER_ID;
    }

    public String getUsername() {
        return LoginManager.getInstance().getUser().getHuanxinUserID();
    }
}
