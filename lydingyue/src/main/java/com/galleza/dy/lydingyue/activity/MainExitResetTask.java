/*
 * Timer task that clears the static MainActivity.exitConfirmPending flag and then cancels the
 * Timer it runs on, so it fires only once.
 */
package com.galleza.dy.lydingyue.activity;

import java.util.Timer;
import java.util.TimerTask;

class MainExitResetTask extends TimerTask {
    final MainActivity activity;
    final Timer timer;

    MainExitResetTask(MainActivity ac, Timer timer) {
        this.activity = ac;
        this.timer = timer;
    }

    @Override
    public void run() {
        MainActivity.exitConfirmPending = false;
        timer.cancel();
    }
}
