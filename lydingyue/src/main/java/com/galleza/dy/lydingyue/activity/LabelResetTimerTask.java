/*
 * Timer task that clears the static LabelActivity.exitPending flag and then cancels the Timer it
 * runs on, so it fires only once.
 */
package com.galleza.dy.lydingyue.activity;

import java.util.Timer;
import java.util.TimerTask;

class LabelResetTimerTask extends TimerTask {
    final LabelActivity activity;
    final Timer timer;

    LabelResetTimerTask(LabelActivity ac, Timer timer) {
        this.activity = ac;
        this.timer = timer;
    }

    @Override
    public void run() {
        LabelActivity.exitPending = false;
        timer.cancel();
    }
}
