package com.galleza.dy.lydingyue.activity;

import java.util.TimerTask;

class MainExitResetTask extends TimerTask {
    final MainActivity activity;

    MainExitResetTask(MainActivity ac) {
        this.activity = ac;
    }

    @Override
    public void run() {
        MainActivity.exitConfirmPending = false;
    }
}
