/*
 * Wraps the library WebView used for articles with three additions: a thin horizontal ProgressBar
 * driven by the chrome client's load progress, routing of custom-scheme and off-site links to
 * other apps, and a record of how far each article was scrolled. Scroll history goes through the
 * ReadHistoryDao taken from the hosting Context. When a page finishes, historyPending is set and
 * any stored position for its article id is restored. The current page's position is saved again
 * before another article URL is loaded and when the view is destroyed. release() detaches the view
 * by casting its parent and ends in destroy(), so it must run while the view is attached.
 */
package com.quavevex.magazine.reader.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quavevex.magazine.reader.history.ReadHistoryProvider;
import com.quavevex.magazine.reader.util.ArticleIdParser;
import com.quavevex.magazine.reader.util.ReaderHelper;
import com.galleza.greendao.gen.ReadHistoryDao;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.database.ReadHistory;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yi2580.supportwebview.SupportWebView;
import com.yi2580.supportwebview.SupportWebViewClient;

import java.io.UnsupportedEncodingException;

/**
 * 优化过的WebView，提供更便捷的加载资源方式
 */
public class ReaderWebView extends SupportWebView {

    private static final String TAG = "ReaderWebView";
    private ProgressBar progressBar;
    private ReadHistoryDao readHistoryDao;
    private ReaderHelper readerHelper;
    private ProgressChromeClient chromeClient;

    public ReaderWebView(Context context) {
        super(context);
        init(context, null);
    }

    public ReaderWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReaderWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The history features rely on the hosting Context implementing ReadHistoryProvider;
        // otherwise readHistoryDao stays null.
        if(context instanceof ReadHistoryProvider) {
            readHistoryDao = ((ReadHistoryProvider) context).getReadHistoryDao();
        }
        readerHelper = new ReaderHelper();

        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        // Mixed content mode 0 lets https pages load http resources; the call is only made above
        // API 21.
        if(Build.VERSION.SDK_INT > 21)
            settings.setMixedContentMode(0); // 不限制http/https

        chromeClient = new ProgressChromeClient();
        setWebChromeClient(chromeClient);

        createProgressBar();
    }

    private void createProgressBar() {
        // The horizontal style gives a flat bar rather than a spinner, and a max of 100 matches
        // the 0–100 values from onProgressChanged.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.color_progressbar);
        progressBar.setProgressDrawable(progressDrawable);

        // The bar spans the full width and is 2 dp tall, and it is added as a child of the web
        // view itself.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(2.0));

        addView(progressBar, params);
    }

    /**
     * 加载assets目录下的文件
     */
    public void loadAssetPage(String assetsPath) {
        loadUrl("file:///android_asset/"+ assetsPath);
    }

    /**
     * Returns whether the back step was consumed, so the caller can fall back to its own behaviour
     * when it gets false.
     */
    public boolean goBackIfPossible() {
        if(canGoBack()) {
            goBack();
            return true;
        } else {
            return false;
        }
    }

    public void release() {
        if(this != null) {
            // Order: history is cleared and the view detached first, then a blank page replaces
            // the content and loading stops, and only after that are the clients dropped and
            // destroy() run, which also saves history when historyPending is set.
            clearHistory();
            ((ViewGroup) getParent()).removeView(this);
            loadUrl("about:blank");
            stopLoading();
            setWebChromeClient(null);
            setWebViewClient(null);
            destroy();
        }
    }

    private boolean historyPending;

    @Override
    public void loadUrl(String url) {
        // Before leaving for another article, the page now shown has its scroll position stored
        // under its own id, which is read from getUrl() rather than from the new url.
        if(url.contains("https://www.reader-platform.example/app/article/")) { // TODO: 正则匹配
            historyPending = false;
            saveHistory(getUrl());
        }
        super.loadUrl(url);
    }

    @Override
    public void destroy() {
        // historyPending is set in onPageFinished, so destroying the view after a page has
        // finished saves that page's position.
        if(historyPending) {
            saveHistory(getUrl());
        }
        super.destroy();
    }

    @Override
    protected SupportWebViewClient createWebViewClient() {
        // Supplies the client that handles link routing and scroll restore.
        return new ReaderWebViewClient(this);
    }

    private class ReaderWebViewClient extends SupportWebViewClient {
        public ReaderWebViewClient(SupportWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Decoding only affects the prefix checks below; the intents are built from the raw
            // url, and if decoding throws the raw url is checked instead.
            String decodedUrl = url;
            try {
                decodedUrl = java.net.URLDecoder.decode(url,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Links starting with "hulus" or "hulu-" become an implicit intent with only the data
            // set; a failure to start is swallowed and the link is still consumed.
            if (decodedUrl.startsWith("hulus") || decodedUrl.startsWith("hulu-")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if(decodedUrl.startsWith("http") && !decodedUrl.contains("reader-platform.example")){
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    view.getContext().startActivity(intent);
                    return true;
                }catch (Exception e) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Everything else, including on-site pages, is left to the superclass.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // 滚动到上次浏览的位置
            historyPending = true;

            // When no id is parsed (null or empty) the lookup is skipped.
            String articleId = ArticleIdParser.parse(url);
            if(!TextUtils.isEmpty(articleId)) {
                // unique() yields null when no row matches this article id.
                ReadHistory history = readHistoryDao.queryBuilder()
                        .where(ReadHistoryDao.Properties.ArticleId.eq((Object) articleId))
                        .unique();

                if(history != null) {
                    // Restores the saved vertical offset on the underlying view and resets the
                    // horizontal offset to 0.
                    webView.getView().scrollTo(0, history.getScrollY());
                }
            }
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible for every value below 100 and is hidden at exactly 100.
            progressBar.setProgress(newProgress);
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 存储阅读历史
     */
    private void saveHistory(String url) {
        // The position saved here is read from getView(), the same view that onPageFinished
        // scrolls, so the saved and restored values refer to the same offset.
        String articleId = ArticleIdParser.parse(url);

        if(!TextUtils.isEmpty(articleId)) {
            // 有文章ID才能保存进度

            final int scrollY = getView().getScrollY();

            final ReadHistory history = readHistoryDao.queryBuilder()
                    .where(ReadHistoryDao.Properties.ArticleId.eq((Object) articleId))
                    .unique();

            // An existing row is updated in place, otherwise a new one is created for the id;
            // insertOrReplace writes either case.
            ReadHistory readHistory = history != null ? history : new ReadHistory(articleId);
            readHistory.setScrollY(scrollY);

            readHistoryDao.insertOrReplace(readHistory);
        }
    }
}
