package com.quavevex.arms.supportwidget.webview.x5;

/**
 * The X5 page client of the user's browser pages.
 */
public class X5WebViewClient extends BaseX5WebViewClient {
}
