package com.galleza.hulu.presenter;

import android.content.Intent;

import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.main.ui.MainActivity;
import com.quavevex.magazine.service.HeartBeatService;

/** The background work of the main screen: the user's details and the reading-time heartbeat. */
public class MainPresenter {
    private final MainActivity activity;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
    }

    public void start() {
        UserManager.getInstance().refreshUser();
        activity.startService(new Intent(activity, HeartBeatService.class));
    }
}
