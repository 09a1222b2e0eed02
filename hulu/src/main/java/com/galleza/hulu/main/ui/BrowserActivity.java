/*
 * Shows a web page in an X5 web view under a toolbar whose title follows the loaded page. The
 * address comes from the intent's data URI, where http or https optionally prefixed with "hulu-"
 * is accepted, or else from the "url" extra; with neither, the activity finishes. onNewIntent
 * reruns parseIntent then loadContent on the same web view, and the lifecycle methods pause,
 * resume and destroy the web view together with the activity. Link clicks are filtered: plain web
 * and file links load in place, hulu- links are rewritten, and other schemes go to another app.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.HLToolBar;
import com.tencent.smtt.sdk.WebView;
import com.yi2580.progresswebview.OnWebViewLoadListener;
import com.yi2580.progresswebview.X5WebView;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.progress_web_view)
    X5WebView mWebView;

    private String url;
    private String title;

    /**
     * Extras use the keys "title" and "url", the same keys parseIntent and onNewIntent read back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** The same page; the magazine part's callers pass a flag that this browser has no use for. */
    public static void start(Context context, String title, String url, boolean flag) {
        start(context, title, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_browser;
    }

    @Override
    protected void parseIntent() {
        // a new intent carrying only the "url" extra must not keep the previous address
        url = null;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getScheme() != null) {
            String scheme = uri.getScheme().replace("hulu-", "");
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                url = scheme + ":" + uri.getEncodedSchemeSpecificPart();
                String fragment = uri.getEncodedFragment();
                if (!TextUtils.isEmpty(fragment)) {
                    url += "#" + fragment;
                }
            }
        }
        if (TextUtils.isEmpty(url))
            url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // With no address from either source there is nothing to show, so the activity closes
            // before the title is read.
            finish();
            return;
        }
        // After onNewIntent calls setIntent, getIntent returns the new intent, so the title
        // follows the latest request.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        setLightStatusBar(true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.initSettings();
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.requestFocusFromTouch();
        mWebView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            @Override
            protected boolean shouldOverrideUrlLoading(WebView wv, String url) {
                if (url.indexOf(":") > 0) {
                    String protocol = url.substring(0, url.indexOf(":"));
                    if (protocol.equals("http") || protocol.equals("https") || protocol.equals("file")) {
                        return false;
                    } else if (protocol.equals("hulu-http") || protocol.equals("hulu-https")) {
                        wv.loadUrl(protocol.replace("hulu-", "") + url.substring(url.indexOf(":")));
                    } else if (protocol.equals("hulu-file")) {
                        // hulu-file links load only when the current page is itself a file: page;
                        // clicked from a web page they are ignored.
                        String current = wv.getUrl();
                        if (current != null && current.startsWith("file:")) {
                            wv.loadUrl(protocol.replace("hulu-", "") + url.substring(url.indexOf(":")));
                        }
                    } else {
                        // other schemes are handed to whichever app can open them
                        try {
                            // The intent carries only the data URI; if startActivity throws, the
                            // exception is swallowed and the click does nothing.
                            Intent intent = new Intent();
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                    return true;
                } else
                    return true;
            }

            @Override
            protected void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
                // The toolbar always shows the latest page's title, and an empty one when the page
                // reports none.
                if (title == null)
                    title = "";
                toolBarTitle.setText(title);
            }
        });
    }

    @Override
    protected void loadContent() {
        // The intent's title shows until the page reports its own through onReceivedTitle.
        if (!TextUtils.isEmpty(title))
            toolBarTitle.setText(title);
        else
            toolBarTitle.setText("");
        mWebView.loadWebUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        String url = intent.getStringExtra("url");
        // Only an intent with a data URI or a non-empty url extra replaces the current page.
        // Because parseIntent may call finish, a URI with an unsupported scheme and no extra
        // closes the activity.
        if (uri != null || !TextUtils.isEmpty(url)) {
            setIntent(intent);
            parseIntent();
            loadContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the view and its timers are paused while the activity is in the background;
        // onResume resumes them in the same order.
        mWebView.pauseWebView();
        mWebView.pauseWebTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeWebView();
        mWebView.resumeWebTimers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the web view's history, and only when there is none left
            // does the activity handle the key as usual.
            if (mWebView.goBackIfPossible())
                return true;
            else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mWebView.destroyWebView();
    }
}
