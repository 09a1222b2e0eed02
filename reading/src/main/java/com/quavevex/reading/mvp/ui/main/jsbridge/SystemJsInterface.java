package com.quavevex.reading.mvp.ui.main.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import me.yokeyword.fragmentation.h;

/**
 * The "system" interface of the web pages: a message shown, the page closed, and (for a browser
 * page) sharing and reloading.
 */
public class SystemJsInterface {
    private final h host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SystemJsInterface(h host) {
        this.host = host;
    }

    @JavascriptInterface
    public void toast(Object message) {
        handler.post(() -> {
            if (host != null && host.getContext() != null) {
                com.jess.arms.c.a_2.d(host.getContext(), String.valueOf(message));
            }
        });
    }

    @JavascriptInterface
    public void close(Object ignored) {
        handler.post(() -> {
            if (host != null) {
                host.pop();
            }
        });
    }

    @JavascriptInterface
    public void share(Object ignored) {
        handler.post(() -> {
            if (host instanceof JsBridgeHost) {
                ((JsBridgeHost) host).onShareClicked();
            }
        });
    }

    @JavascriptInterface
    public void refresh(Object ignored) {
        handler.post(() -> {
            if (host instanceof JsBridgeHost) {
                ((JsBridgeHost) host).refresh();
            }
        });
    }
}
