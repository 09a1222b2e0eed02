package com.galleza.dy.lydingyue.social.activity;


/**
 * Shows the edit hint once the profile screen has settled.
 */
class DelayedEditTipTask implements Runnable {
    final MeInfoActivity activity;

    DelayedEditTipTask(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.initEditTip();
        }
    }
}
