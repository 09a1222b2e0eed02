/*
 * Marks the splash ad as ready on the splash activity, then asks that activity to check readiness
 * again.
 */
package com.galleza.dy.lydingyue.activity;

class SplashDelayRunnable implements Runnable {
    final SplashWebViewClient webClient;

    SplashDelayRunnable(SplashWebViewClient webClient){
        this.webClient = webClient;
    }

    @Override
    public void run() {
        webClient.activity.adReady = true;
        webClient.activity.checkReady();
    }
}
