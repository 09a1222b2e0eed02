package com.yi2580.supportwebview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Stand-in for the yi2580 supportwebview: the WebViewClient of a SupportWebView; when a page has
 * loaded it sets up the page's side of the bridge (window.SupportWebViewBridge.callHandler).
 */
public class SupportWebViewClient extends WebViewClient {
    protected final SupportWebView webView;

    public SupportWebViewClient(SupportWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
