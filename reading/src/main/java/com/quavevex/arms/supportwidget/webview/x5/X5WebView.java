package com.quavevex.arms.supportwidget.webview.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView with JavaScript on, and a bridge both ways: native objects are visible to the
 * page as window.NAMESPACE, and the page's functions are called by name with arguments.
 */
public class X5WebView extends WebView {
    private static final Gson GSON = new Gson();

    public X5WebView(Context context) {
        super(context);
        setup();
    }

    public X5WebView(Context context, AttributeSet attrs) {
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

    @SuppressLint("JavascriptInterface")
    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace);
    }

    /** Calls the page's window.METHOD with the arguments, each passed as JSON. */
    public void callHandler(String method, Object[] args) {
        StringBuilder js = new StringBuilder("window.").append(method).append("&&window.").append(method).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(GSON.toJson(args[i]));
        }
        js.append(')');
        evaluateJavascript(js.toString(), null);
    }
}
