package com.galleza.dy.lydingyue.leancloudiIm.service;

import android.content.Context;

import com.avos.avoscloud.PushService;
import com.galleza.dy.lydingyue.activity.SplashActivity;

/**
 * The chat service's push: a push notification opens the app at its start screen.
 */
public class PushManager {
    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void init(Context context) {
        PushService.setDefaultPushCallback(context, SplashActivity.class);
    }
}
