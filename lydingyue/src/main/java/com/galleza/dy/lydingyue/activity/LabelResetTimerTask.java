package com.galleza.dy.lydingyue.activity;

import java.util.TimerTask;

class LabelResetTimerTask extends TimerTask {
    final LabelActivity activity;

    LabelResetTimerTask(LabelActivity ac) {
        this.activity = ac;
    }

    @Override
    public void run() {
        LabelActivity.exitPending = false;
    }
}
