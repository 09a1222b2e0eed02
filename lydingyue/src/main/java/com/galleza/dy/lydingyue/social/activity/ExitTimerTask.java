package com.galleza.dy.lydingyue.social.activity;

import java.util.TimerTask;

/**
 * Ends the two seconds in which a second back press leaves the app.
 */
class ExitTimerTask extends TimerTask {
    final SetNickActivity activity;

    ExitTimerTask(SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SetNickActivity.exitPending = false;
    }
}
