/*
 * Shows one article in an X5WebView and reports its loaded Article to a ReadViewListener. The
 * adapter sets article, position and listener, then calls requestLoad; if the view does not exist
 * yet, pendingLoad makes onCreateView resume the load. loadArticle passes a URL built with the
 * hosting ReadActivity's font and background indices to the web view and fetches the Article
 * through ArticleLoader, whose callbacks report to the listener. loaded blocks repeat loads and is
 * cleared on a load error and in onDestroyView so the page can load again.
 */
package com.galleza.hulu.article.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.article.api.ArticleLoader;
import com.galleza.hulu.article.api.ArticleUrlBuilder;
import com.galleza.hulu.article.ui.readview.ReadViewListener;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.article.Article;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.tencent.smtt.sdk.WebView;
import com.yi2580.progresswebview.X5WebView;
import com.yi2580.progresswebview.c;

/**
 * 文章阅读页WebView
 */
public class ReadFragment extends Fragment {
    private SimpleArticle article;
    private ReadViewListener readViewListener;
    private X5WebView webView;
    private FrameLayout rootLayout;
    /**
     * Set as soon as a load starts so loadIfReady does not start another.
     */
    private boolean loaded;
    /**
     * Set by requestLoad and cleared only when a load actually starts.
     */
    private boolean pendingLoad;
    private int pageCount;
    private int pageIndex;
    private int position;
    private Article loadedArticle;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_read, container, false);
        webView = (X5WebView) ViewUtils.findView(rootLayout, R.id.wv_read_view);
        // The cast requires the fragment to be hosted by ReadActivity.
        ReadActivity readActivity = (ReadActivity)getActivity();

        View nightAlphaView = new View(getContext());
        nightAlphaView.setBackgroundColor(readActivity.getBgColor());
        WebView readWebView = webView.getWebView();
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getWebView().getSettings().setMixedContentMode(0);
        }
        initWebListener();
        // Resumes a load requested before the view existed.
        if (pendingLoad) {
            loadIfReady();
        }
        return rootLayout;
    }

    public void initWebListener() {
        if (rootLayout == null) return;
        webView.setOnWebViewLoadListener(new c() {
            // When progress reaches 100 the listener learns this fragment is ready.
            @Override
            protected void a(int newProgress) {
                super.a(newProgress);
                if (newProgress >= 100 && readViewListener != null) {
                    readViewListener.onFragmentReady(ReadFragment.this);
                }
            }

            @Override
            protected boolean a(WebView wb, String url) {
                // 本站页面交给应用内的 hulu- 协议处理
                if (url.contains(getString(R.string.hulu_host)) && url.indexOf("://") > 0) {
                    String nowSch = url.substring(0, url.indexOf("://"));
                    if (nowSch.equals("http") || nowSch.equals("https") || nowSch.equals("file")) {
                        url = "hulu-" + url;
                    }
                }
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
                return true;
            }

            @Override
            protected void a(String title) {
                super.a(title);
            }
        });

    }

    public void setReadViewListener(ReadViewListener readViewListener) {
        this.readViewListener = readViewListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.i();
        webView.g();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.j();
        webView.h();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.f();
            webView = null;
        }
        // Clearing rootLayout, loadedArticle and loaded lets a recreated view load the article
        // afresh.
        rootLayout.removeAllViews();
        rootLayout = null;
        loadedArticle = null;
        loaded = false;
    }

    public void setArticle(SimpleArticle article) {
        this.article = article;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 请求加载页面, 视图未创建时在onCreateView中继续加载
     */
    public void requestLoad() {
        pendingLoad = true;
        loadIfReady();
    }

    public void loadIfReady() {
        // When the view, article or activity is missing, or a load already started, nothing new
        // loads; the listener gets the article loaded so far, which may be null. readViewListener
        // must be set before this call.
        if (webView == null || article == null || loaded || getActivity() == null) {
            readViewListener.onArticleLoaded(loadedArticle, position);
        } else {
            loadArticle();
        }
    }

    private void loadArticle() {
        pendingLoad = false;
        // Marked loaded before the asynchronous fetch so repeated calls do not fetch twice.
        loaded = true;
        ReadActivity readActivity = (ReadActivity) getActivity();
        String url = ArticleUrlBuilder.build(article.getArticleId(), article.getResourceId(),
                article.getResourceType(), readActivity.getFontSizeIndex(), readActivity.getBgColorIndex());
        webView.b(url);
        ArticleLoader.load(article, new ArticleLoader.ArticleLoadCallback() {
            @Override
            public void onLoadSuccess(Article article2) {
                // rootLayout is null after onDestroyView, so a result arriving for a destroyed
                // view is dropped.
                if (null == rootLayout) return;
                loadedArticle = article2;
                loaded = true;
                if (null != readViewListener) {
                    readViewListener.onArticleLoaded(article2, position);
                }
            }

            @Override
            public void onLoadError(ErrorMessage errorMessage) {
                // Lets a later loadIfReady try again; the listener is not told.
                loaded = false;
            }

            @Override
            public void onLoadEmpty(Article article) {
                if (null != readViewListener)
                    readViewListener.onArticleLoaded(null, position);
            }

            @Override
            public void onLoadFailed() {
                if (null != readViewListener)
                    readViewListener.onArticleLoaded(null, position);
            }
        });
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void changeFontSize(int fontSizeIndex) {
        // The index is shifted by one: index 1 gives the argument article-content2.
        String js = "javascript:chageFontSize(\"article-content" + (fontSizeIndex + 1) + "\")";
        webView.b(js);
    }

    public void changeBgColor(int targetBgColor) {
        // Passes the background index, not a colour value, as the argument.
        String js = "javascript:changeColor(" + targetBgColor + ")";
        webView.b(js);
    }
}
