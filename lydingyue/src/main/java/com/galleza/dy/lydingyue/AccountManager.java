package com.galleza.dy.lydingyue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;

/**
 * The customer-service chat account of the app: it sets up the chat UI, remembers the chat user
 * name and password, tracks the screens in front for notifications, and logs the chat out.
 */
public class AccountManager {
    private static AccountManager instance;
    private SharedPreferences prefs;

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void init(Context context) {
        EaseUI.getInstance().init(context);
        prefs = context.getSharedPreferences("chat_account", Context.MODE_PRIVATE);
    }

    public void setUserName(String userName) {
        prefs.edit().putString("username", userName).apply();
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    /** Logs the chat out and forgets its account; the callback (if any) is told when done. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout();
        prefs.edit().remove("username").remove("password").apply();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void pushActivity(Activity activity) {
        EaseUI.getInstance().pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        EaseUI.getInstance().popActivity(activity);
    }

    public EaseNotifier getNotifier() {
        return EaseUI.getInstance().getNotifier();
    }
}
