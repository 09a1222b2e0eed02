package com.quavevex.arms.supportwidget.webview.x5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the X5 web engine once; until it is loaded (or where it can't be), X5 views use the
 * platform WebView.
 */
public final class X5Initializer {
    private static boolean started;

    private X5Initializer() {
    }

    public static synchronized void init(Context context, QbSdk.PreInitCallback callback) {
        if (started) {
            return;
        }
        started = true;
        QbSdk.initX5Environment(context.getApplicationContext(), callback);
    }
}
