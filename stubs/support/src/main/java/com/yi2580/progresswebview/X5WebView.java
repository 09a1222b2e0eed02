package com.yi2580.progresswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Stand-in for the yi2580 progresswebview: an X5 (Tencent TBS) WebView under a thin progress
 * bar that follows the page load. Progress, title and links go to the OnWebViewLoadListener.
 * Short names some callers use: b(url) loads (as loadWebUrl and loadUrl do), i/g pause the view
 * and its timers, j/h resume them, f destroys the view.
 */
public class X5WebView extends FrameLayout {
    private final WebView webView;
    private final ProgressBar progressBar;
    private OnWebViewLoadListener listener;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener != null && listener.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener listener) {
        this.listener = listener;
    }

    /** Script, storage and viewport settings for ordinary web pages. */
    public void initSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }

    public void loadWebUrl(String url) {
        webView.loadUrl(url);
    }

    public void b(String url) {
        loadWebUrl(url);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void pauseWebView() {
        webView.onPause();
    }

    public void i() {
        pauseWebView();
    }

    public void pauseWebTimers() {
        webView.pauseTimers();
    }

    public void g() {
        pauseWebTimers();
    }

    public void resumeWebView() {
        webView.onResume();
    }

    public void j() {
        resumeWebView();
    }

    public void resumeWebTimers() {
        webView.resumeTimers();
    }

    public void h() {
        resumeWebTimers();
    }

    /** Goes one page back when there is one; true when it did. */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroyWebView() {
        removeView(webView);
        webView.stopLoading();
        webView.destroy();
    }

    public void f() {
        destroyWebView();
    }
}
