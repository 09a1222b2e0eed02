/*
 * Shows a web page in a WebView and lets its JavaScript ask the app to open other screens. start
 * passes the URL as an extra, and onStart loads it the first time, enabling JavaScript and
 * installing a WebViewUrlClient. The page calls the "browser" object's click method, which packs a
 * screen name and a parameter into a Message for handler. The back key walks back through the page
 * history before it leaves the screen.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.util.DebugLog;

public class WebViewActivity extends BaseActivity {

    /**
     * 启动该Activity
     *
     * @param activity 发起该Activity的Activity
     * @param url      要加载的网址
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    private WebView webView;
    private String url;
    private static final int OPEN_ACTIVITY = 1;
    /**
     * Receives the OPEN_ACTIVITY messages built in JsBridge.click.
     */
    private Handler handler = new WebViewMessageHandler(this);
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        overridePendingTransition(R.anim.login_open, R.anim.login_close);

        setSwipeBack();

        webView = (WebView) findViewById(R.id.me_webview);
        // The bridge is registered before any page loads, so the first page can already call
        // browser.click.
        webView.addJavascriptInterface(new JsBridge(), "browser");

        titleView = (TextView) findViewById(R.id.web_view_title);

        WebViewChromeClient chromeClient = new WebViewChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // url stays null only until the first loadPage, so coming back from another screen neither
        // reloads the page nor loses its history.
        if (url == null) {
            loadPage();
        }
    }

    @Override
    public void finish() {
        // Every finish, including one from the back key, applies the same transition pair as
        // onCreate.
        super.finish();
        overridePendingTransition(R.anim.login_open, R.anim.login_close);
    }

    private void loadPage() {
        url = this.getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewUrlClient(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; with none left, the
        // default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JavaScript接口类
     */
    final class JsBridge {

        /**
         * 打开其他Activity的方法
         *
         * @param activityName 要打开的Activity的名字
         * @param param        要传递的参数
         */
        @JavascriptInterface
        public void click(String activityName, String param) {
            DebugLog.debugLog("js", "执行" + activityName + "   " + param);
            // JavaScript interface methods run on a WebView background thread, so the request is
            // passed on as a message instead of being acted on here; the bundle holds the name
            // under "activityId" and the parameter under "param".
            Message msg = new Message();
            msg.what = OPEN_ACTIVITY;
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityName);
            bundle.putString("param", param);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
