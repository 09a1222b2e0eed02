/*
 * Copies each page title that the WebView reports into the activity's title view and logs it
 * first. The super call keeps the base handling.
 */
package com.galleza.dy.lydingyue.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galleza.dy.lydingyue.util.DebugLog;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        DebugLog.debugLog("ANDROID_LAB", "TITLE=" + title);
        activity.titleView.setText(title);
    }
}
