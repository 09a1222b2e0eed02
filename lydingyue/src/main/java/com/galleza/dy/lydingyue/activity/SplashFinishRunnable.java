/*
 * Sets the splash activity's loginReady flag and asks it to check readiness again.
 */
package com.galleza.dy.lydingyue.activity;

class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginReady = true;
        activity.checkReady();
    }
}
