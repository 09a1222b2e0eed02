/*
 * Carries messages by other means than JsBridge: the page script is injected inline from
 * PAGE_BRIDGE each time a page finishes, and page calls and replies reach the code through a
 * JavaScript interface. The library instead loads its script from its assets and passes messages
 * through URLs that its WebViewClient intercepts.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for JsBridge: a WebView that carries calls both ways between the page and the code.
 * When a page has loaded, it gets window.WebViewJavascriptBridge (registerHandler, callHandler,
 * send, init for its default handler); the page's calls reach the code's handlers on the main
 * thread, by name or else the default handler, and their answers go back to the page's
 * callbacks. The code calls the page with callHandler(name, data, callback) or, for the page's
 * default handler, send (short name b); calls made before the page is ready wait for it.
 */
public class BridgeWebView extends WebView {
    private static final String NATIVE = "jsBridgeNative";
    private static final String PAGE_BRIDGE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0,fallback=null;"
            + "function post(name,data,cb){var id='';if(cb){id='js'+(++seq);callbacks[id]=cb;}"
            + NATIVE + ".fromPage(name||'',typeof data==='string'?data:JSON.stringify(data),id);}"
            + "window.WebViewJavascriptBridge={init:function(h){fallback=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},callHandler:function(n,d,cb){post(n,d,cb);},"
            + "send:function(d,cb){post('',d,cb);},"
            + "_fromNative:function(m){if(m.responseId){var c=callbacks[m.responseId];"
            + "if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var h=m.handlerName?handlers[m.handlerName]:fallback;"
            + "var reply=function(r){if(m.callbackId)" + NATIVE + ".respond(m.callbackId,typeof r==='string'?r:JSON.stringify(r));};"
            + "if(h)h(m.data,reply);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (startupMessages == null) {
                    startupMessages = new ArrayList<>();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadUrl("javascript:" + PAGE_BRIDGE);
                List<JSONObject> waiting = startupMessages;
                startupMessages = null;
                if (waiting != null) {
                    for (JSONObject message : waiting) {
                        dispatch(message);
                    }
                }
            }
        });
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    public void callHandler(String name, String data, CallBackFunction callback) {
        queue(name, data, callback);
    }

    /** Sends data to the page's default handler. */
    public void send(String data) {
        queue(null, data, null);
    }

    public void send(String data, CallBackFunction callback) {
        queue(null, data, callback);
    }

    /** send(data), under its short name. */
    public void b(String data) {
        send(data);
    }

    private void queue(String name, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            if (name != null) {
                message.put("handlerName", name);
            }
            message.put("data", data);
            if (callback != null) {
                String id = "java_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatch(message);
        }
    }

    private void dispatch(JSONObject message) {
        loadUrl("javascript:window.WebViewJavascriptBridge._fromNative(" + message + ");");
    }

    /** The page's side of the calls, as they arrive (on the page's thread). */
    public final class NativeSide {
        @JavascriptInterface
        public void fromPage(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = name == null || name.isEmpty() ? defaultHandler : handlers.get(name);
                    // An unregistered name falls back to the default handler here; JsBridge calls
                    // no handler for it.
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            JSONObject response = new JSONObject();
                            try {
                                response.put("responseId", callbackId);
                                response.put("responseData", answer);
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                            dispatch(response);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = responseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
