package com.quavevex.arms.supportwidget.webview.x5;

/**
 * The X5 chrome client of the user's browser pages.
 */
public class X5WebChromeClient extends BaseX5WebChromeClient {
}
