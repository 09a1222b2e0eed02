package com.yi2580.supportwebview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.yi2580.supportwebview.bridge.BridgeCallback;
import com.yi2580.supportwebview.bridge.BridgeHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the yi2580 supportwebview: an X5 (Tencent TBS) WebView with a bridge from the
 * page to the code. The page calls window.SupportWebViewBridge.callHandler(name, data, callback);
 * the handler registered under that name runs on the main thread with the data, and what it hands
 * its BridgeCallback goes back to the page's callback. Subclasses give their own client through
 * createWebViewClient().
 */
public class SupportWebView extends WebView {
    /** The name of the code's side of the bridge in the page. */
    public static final String BRIDGE_NAME = "supportBridge";
    private static final String PAGE_BRIDGE = "(function(){if(window.SupportWebViewBridge)return;"
            + "var callbacks={},seq=0;window.SupportWebViewBridge={"
            + "callHandler:function(name,data,callback){var id='';if(callback){id='cb'+(++seq);callbacks[id]=callback;}"
            + BRIDGE_NAME + ".call(name,typeof data==='string'?data:JSON.stringify(data||{}),id);},"
            + "_onCallBack:function(id,data){var c=callbacks[id];if(c){delete callbacks[id];c(data);}}};})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SupportWebView(Context context) {
        super(context);
        init();
    }

    public SupportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SupportWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), BRIDGE_NAME);
        setWebViewClient(createWebViewClient());
    }

    protected SupportWebViewClient createWebViewClient() {
        return new SupportWebViewClient(this);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    void injectBridge() {
        loadUrl("javascript:" + PAGE_BRIDGE);
    }

    /** The page's calls, as they arrive (on the page's thread). */
    public final class PageSide {
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handle(data, new BridgeCallback() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            loadUrl("javascript:window.SupportWebViewBridge._onCallBack("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ")");
                        }
                    });
                }
            });
        }
    }
}
