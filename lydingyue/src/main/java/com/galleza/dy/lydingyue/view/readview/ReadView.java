package com.galleza.dy.lydingyue.view.readview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The article reader: one web view per page (Content), the current one shown. A page's article is
 * asked of the ReadViewListener when the page is first shown or reloaded, and rendered again when
 * the reading settings change (refresh).
 */
public class ReadView extends FrameLayout {

    /** The owner of the reader: fetches and renders the pages and follows their scrolling. */
    public interface ReadViewListener {
        void loadArticle(MyWebView webView, Content content);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageFinished(WebView view, String url);

        /** Renders the loaded body again (with the current settings). */
        default void loadHtmlWithHead(MyWebView webView) {
            loadHeadPrivate(webView);
        }

        /** Renders the loaded body of a paid article again. */
        default void loadHeadPrivate(MyWebView webView) {
        }
    }

    private final List<MyWebView> pages = new ArrayList<MyWebView>();
    private final List<Object[]> jsInterfaces = new ArrayList<Object[]>();
    private ReadViewListener listener;
    private int currentItem;
    private boolean canScroll = true;

    public ReadView(Context context) {
        super(context);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One page per Content. */
    @SuppressLint("SetJavaScriptEnabled")
    public void setContent(List<Content> contents) {
        removeAllViews();
        for (MyWebView old : pages) {
            old.destroy();
        }
        pages.clear();
        currentItem = 0;
        for (Content content : contents) {
            final MyWebView page = new MyWebView(getContext());
            page.getSettings().setJavaScriptEnabled(true);
            page.setContent(content);
            page.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (listener != null) {
                        listener.onPageFinished(view, url);
                    }
                }
            });
            page.setOnCustomScroolChangeListener(new MyWebView.OnCustomScrollChangeListener() {
                @Override
                public void onSChanged(int l, int t, int oldl, int oldt) {
                    if (listener != null && page == getBeforeWebView()) {
                        listener.onScrollChanged(l, t, oldl, oldt);
                    }
                }
            });
            for (Object[] js : jsInterfaces) {
                page.addJavascriptInterface(js[0], (String) js[1]);
            }
            page.setVisibility(View.GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
    }

    public void setReadViewListen(ReadViewListener listener) {
        this.listener = listener;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        jsInterfaces.add(new Object[]{object, name});
        for (MyWebView page : pages) {
            page.addJavascriptInterface(object, name);
        }
    }

    /** Shows a page, loading its article the first time. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        currentItem = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        MyWebView page = pages.get(index);
        if (page.getArticleBody() == null && listener != null) {
            listener.loadArticle(page, page.getContent());
        }
    }

    /** Whether the reader may move to another page; with one page it stays put. */
    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    /** The web view of the page shown. */
    public MyWebView getBeforeWebView() {
        return pages.isEmpty() ? null : pages.get(currentItem);
    }

    public ArticleBody getArticleBody() {
        MyWebView page = getBeforeWebView();
        return page == null ? null : page.getArticleBody();
    }

    /** Runs a script (or loads a URL) in the page shown. */
    public void loadUrl(String url) {
        MyWebView page = getBeforeWebView();
        if (page != null) {
            page.loadUrl(url);
        }
    }

    /** Asks the shown page's article again (for instance after the user became a member). */
    public void reload() {
        MyWebView page = getBeforeWebView();
        if (page != null && listener != null) {
            listener.loadArticle(page, page.getContent());
        }
    }

    /** Renders the loaded pages again with the current reading settings. */
    public void refresh() {
        if (listener == null) {
            return;
        }
        for (MyWebView page : pages) {
            if (page.getArticleBody() != null) {
                listener.loadHtmlWithHead(page);
            }
        }
    }
}
