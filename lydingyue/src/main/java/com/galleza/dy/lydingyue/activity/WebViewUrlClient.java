package com.galleza.dy.lydingyue.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Consumes every link the WebView tries to follow, because the method always returns true. Loading
 * happens only through the explicit loadUrl inside the check.
 */
class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("") < 0) {
            view.loadUrl(url);
        }
        return true;
    }
}
