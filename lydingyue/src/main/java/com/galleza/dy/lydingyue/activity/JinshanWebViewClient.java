/*
 * Keeps link navigation inside the WebView by loading each requested URL into the same view and
 * returning true, which marks the load as handled.
 */
package com.galleza.dy.lydingyue.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JinshanWebViewClient extends WebViewClient {
    final JinshanActivity activity;

    JinshanWebViewClient(JinshanActivity ac) {
        this.activity = ac;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
