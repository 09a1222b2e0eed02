package com.galleza.dy.lydingyue.social.activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ends the two seconds in which a second back press leaves the app.
 */
class ExitTimerTask extends TimerTask {
    final SetNickActivity activity;
    final Timer timer;

    ExitTimerTask(SetNickActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        SetNickActivity.exitPending = false;
        timer.cancel();
    }
}
