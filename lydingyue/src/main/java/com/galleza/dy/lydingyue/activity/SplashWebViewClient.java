/*
 * WebView client for the splash ad page. When the page finishes it waits 2000 ms before marking
 * the ad ready. On a load error it hides the web view and shows a toast. Link taps are consumed
 * and may open the main screen and then the URL in WebViewActivity.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;

class SplashWebViewClient extends WebViewClient {
    final SplashActivity activity;

    SplashWebViewClient(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // new Handler() binds to the looper of the calling thread; WebView callbacks arrive on the
        // UI thread, so the delayed runnable runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new SplashDelayRunnable(this), 2000);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String s1, String s2) {
        super.onReceivedError(view, errorCode, s1, s2);
        activity.newYearWebView.setVisibility(View.GONE);
        ToastHelper.show(activity, "", R.drawable.icon_no);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("") < 0) {
            DebugLog.debugLog("", "");
            activity.gotoMain();
            // The link opens 1500 ms after gotoMain, through WebViewOpenRunnable.
            new Handler().postDelayed(new WebViewOpenRunnable(this, url), 1500L);
        }
        // Returning true means the WebView does not load the link itself.
        return true;
    }
}
