package com.quavevex.reading.mvp.ui.main.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;

import me.yokeyword.fragmentation.h;

/**
 * The "user" interface of the web pages: the logged-in user (as JSON, "" when logged out), the
 * token, and the log-in page opened.
 */
public class UserJsInterface {
    private final h host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UserJsInterface(h host) {
        this.host = host;
    }

    @JavascriptInterface
    public String getUser(Object ignored) {
        return UserManager.getInstance().isLoggedIn() ? new Gson().toJson(UserManager.getInstance().getUser()) : "";
    }

    @JavascriptInterface
    public String getToken(Object ignored) {
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    public void login(Object ignored) {
        handler.post(() -> {
            if (host != null) {
                host.start(ResourceRouter.route());
            }
        });
    }
}
