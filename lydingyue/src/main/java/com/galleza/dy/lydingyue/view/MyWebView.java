package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.Content;

/**
 * The web view of one reader page: it knows the page it shows (a Content) and, once loaded, the
 * article body, and reports its scrolling.
 */
public class MyWebView extends WebView {

    /** Told every scroll step of the page. */
    public interface OnCustomScrollChangeListener {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    private Content content;
    private ArticleBody articleBody;
    private OnCustomScrollChangeListener scrollListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public ArticleBody getArticleBody() {
        return articleBody;
    }

    public void setArticleBody(ArticleBody articleBody) {
        this.articleBody = articleBody;
    }

    public void setOnCustomScroolChangeListener(OnCustomScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onSChanged(l, t, oldl, oldt);
        }
    }
}
