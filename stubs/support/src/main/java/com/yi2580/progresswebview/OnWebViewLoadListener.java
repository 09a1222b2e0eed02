package com.yi2580.progresswebview;

import com.tencent.smtt.sdk.WebView;

/**
 * Stand-in for the yi2580 progresswebview: told how a page of an X5WebView loads (progress,
 * title) and asked whether a link should leave the view. Callers override either the full names
 * or the short ones (a); each full name hands on to its short one.
 */
public abstract class OnWebViewLoadListener {
    protected void onProgressChanged(int newProgress) {
        a(newProgress);
    }

    /** True when the caller handled the link itself; false lets the view load it. */
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return a(webView, url);
    }

    protected void onReceivedTitle(String title) {
        a(title);
    }

    protected void a(int newProgress) {
    }

    protected boolean a(WebView webView, String url) {
        return false;
    }

    protected void a(String title) {
    }
}
