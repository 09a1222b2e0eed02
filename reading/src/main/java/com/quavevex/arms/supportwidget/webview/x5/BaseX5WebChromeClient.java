package com.quavevex.arms.supportwidget.webview.x5;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The X5 chrome client (progress, titles) the program's browsers start from.
 */
public class BaseX5WebChromeClient extends WebChromeClient {
}
