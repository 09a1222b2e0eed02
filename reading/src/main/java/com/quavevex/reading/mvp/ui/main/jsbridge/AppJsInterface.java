package com.quavevex.reading.mvp.ui.main.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import me.yokeyword.fragmentation.h;

/**
 * The "app" interface of the article pages: what the article's script asks of the reader page.
 */
public class AppJsInterface {
    private final h host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppJsInterface(h host) {
        this.host = host;
    }

    private void onHost(java.util.function.Consumer<JsBridgeCallback> action) {
        handler.post(() -> {
            if (host instanceof JsBridgeCallback) {
                action.accept((JsBridgeCallback) host);
            }
        });
    }

    @JavascriptInterface
    public void openResource(Object resource) {
        onHost(c -> c.openResource(resource));
    }

    @JavascriptInterface
    public void share(Object content) {
        onHost(c -> c.shareArticle(String.valueOf(content)));
    }

    @JavascriptInterface
    public void next(Object ignored) {
        onHost(JsBridgeCallback::onLoadNextArticle);
    }

    @JavascriptInterface
    public void empty(Object ignored) {
        onHost(JsBridgeCallback::onLoadEmpty);
    }

    @JavascriptInterface
    public void setting(Object ignored) {
        onHost(JsBridgeCallback::showSettingDialog);
    }

    @JavascriptInterface
    public void favorite(Object ignored) {
        onHost(JsBridgeCallback::toggleFavorite);
    }

    @JavascriptInterface
    public void menu(Object ignored) {
        onHost(JsBridgeCallback::showArticleMenu);
    }
}
