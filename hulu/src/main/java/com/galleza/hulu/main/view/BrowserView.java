/*
 * Wraps the X5 web view with a thin progress bar across the top, a fixed set of browser settings,
 * a title callback and link routing. Each constructor calls initViews, which adds the bar and then
 * applies the settings and installs chromeClient. chromeClient shows and hides the bar as loading
 * progresses and passes page titles to the registered TitleCallback. The base class gets
 * HuluWebViewClient through createWebViewClient, and that client sends app-scheme links and most
 * outside http links to other activities instead of loading them here.
 */
package com.galleza.hulu.main.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yi2580.supportwebview.SupportWebView;
import com.yi2580.supportwebview.SupportWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Description: 浏览器的基于X5内核的封装
 */
public class BrowserView extends SupportWebView {


    /**
     * 文章浏览进度
     **/
    private ProgressBar progressBar;
    /**
     * 接收到页面标题后的回调
     **/
    private TitleCallback loadCallback;


    public BrowserView(Context context) {
        super(context);
        initViews();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, so the bar and settings are the same however the view is
     * created.
     */
    private void initViews() {

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
        // The bar fills the width and is only 2 dp high, and it is added as a child laid over the
        // page.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(2.0));
        addView(progressBar, lp);
        configureWebView();

    }


    /**
     * Public, so it can be called again later. The final setSupportMultipleWindows(false) comes
     * after the earlier true, so multiple windows always end up off.
     */
    public void configureWebView() {
        // chromeClient is set by its field initializer, which runs before the constructor body, so
        // it is already non-null when initViews gets here.
        setWebChromeClient(chromeClient);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);

        // 设置 文件允许被访问
        webSettings.setAllowFileAccess(true);

        // 设置 布局的形式 适应窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setSupportZoom(true);

        // 设置 使用宽视口
        webSettings.setUseWideViewPort(true);

        // 设置是否允许多窗口
        webSettings.setSupportMultipleWindows(true);

        // 设置 支持应用缓存
        webSettings.setAppCacheEnabled(true);

        // 设置 允许地理定位
        webSettings.setGeolocationEnabled(true);

        // 设置 应用缓存的最大尺寸
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // 设置 使用 ON_DEMAND 方式 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 设置 提升渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //webview 并不支持多窗口模式。
        webSettings.setSupportMultipleWindows(false);

    }

    /**
     * May be null; titles received while no callback is set are dropped.
     */
    public void setWebViewLoadCallback(TitleCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //设置标题
            if (loadCallback != null) {
                loadCallback.onTitleReceived(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is on the same 0 to 100 scale as setMax(100) in initViews. For example, 45
            // draws the bar about half full and keeps it visible, while 100 hides it until the
            // next load reports less.
            progressBar.setProgress(newProgress);
            if (newProgress != 100) {
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }


    };

    /**
     * 将页面标题返回给外界的接口
     **/
    public interface TitleCallback {

        void onTitleReceived(String title);
    }


    /**
     * 能后退时返回上一页
     */
    public boolean goBackIfPossible() {
        // Returns false when there is no history, so the caller can handle the back press itself,
        // for example by closing the screen.
        if (canGoBack()) {
            goBack();
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected SupportWebViewClient createWebViewClient() {
        // Overrides the base class's hook, so that every link the page opens passes through
        // doInterceptScheme.
        return new HuluWebViewClient(this);

    }

    private class HuluWebViewClient extends SupportWebViewClient {

        public HuluWebViewClient(SupportWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        /**
         * The decoded URL is used only for matching; if decoding throws, the raw URL is matched
         * instead. Links starting with hulus or hulu- go to an activity and always count as
         * handled, even if starting it fails. Other links starting with http, including https,
         * open outside the app unless they contain webapp.example. Everything else, and an outside
         * link whose launch throws, goes to the base class.
         */
        private boolean doInterceptScheme(WebView webView, String url) {
            String decodedUrl = url;
            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            }
            // 自定义协议交给 Native 处理
            if (decodedUrl.startsWith("hulus") || decodedUrl.startsWith("hulu-")) {
                try {
                    // Only the data URI is set, with no action, and it is the raw URL, not the
                    // decoded one.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    webView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            } else if (decodedUrl.startsWith("http") && !decodedUrl.contains("webapp.example")) {

                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    webView.getContext().startActivity(intent);

                } catch (Exception ex) {
                    // If no activity can take the link, the base class decides whether this view
                    // loads it.
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                return true;

            }
            return super.shouldOverrideUrlLoading(webView, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true stops this view from loading the URL itself.
            return doInterceptScheme(webView, url);
        }
    }

}
