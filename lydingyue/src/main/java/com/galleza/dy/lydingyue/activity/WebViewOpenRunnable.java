/*
 * Opens the stored URL in WebViewActivity. The splash activity that owns the splash web client is
 * the launching context.
 */
package com.galleza.dy.lydingyue.activity;

class WebViewOpenRunnable implements Runnable {
    final SplashWebViewClient webClient;
    final String url;

    WebViewOpenRunnable(SplashWebViewClient webClient, String url){
        this.webClient = webClient;
        this.url = url;
    }

    @Override
    public void run() {
        WebViewActivity.start(webClient.activity, url);
    }
}
