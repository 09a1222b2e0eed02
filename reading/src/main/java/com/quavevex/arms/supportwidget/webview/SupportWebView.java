package com.quavevex.arms.supportwidget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The platform WebView with the settings pages of the program need: JavaScript, DOM storage and
 * pages scaled to the view's width.
 */
public class SupportWebView extends WebView {

    public SupportWebView(Context context) {
        super(context);
        setup();
    }

    public SupportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
