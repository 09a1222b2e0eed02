package com.galleza.dy.lydingyue.activity;

import java.util.TimerTask;

/**
 * after the set time, reset the status of exit.
 */
class SplashResetTask extends TimerTask {
    final SplashActivity activity;

    SplashResetTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        SplashActivity.exitPending = false;
    }
}
