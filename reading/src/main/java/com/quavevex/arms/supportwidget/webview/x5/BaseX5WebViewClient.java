package com.quavevex.arms.supportwidget.webview.x5;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * The X5 page client the program's browsers start from.
 */
public class BaseX5WebViewClient extends WebViewClient {
}
