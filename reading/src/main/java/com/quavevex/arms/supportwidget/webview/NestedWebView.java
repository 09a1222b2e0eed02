package com.quavevex.arms.supportwidget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A SupportWebView whose pages reach native objects: each object added under a name is visible to
 * the page's scripts as window.NAME.
 */
public class NestedWebView extends SupportWebView {

    public NestedWebView(Context context) {
        super(context);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }
}
