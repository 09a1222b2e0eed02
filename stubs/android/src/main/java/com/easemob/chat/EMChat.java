/*
 * Stand-in for the Easemob 2.x SDK entry: the app key and context, and whether a user is logged
 * in to the chat (see EMChatManager for the in-memory chat server).
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;
    private String appKey;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppkey() {
        return appKey;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
