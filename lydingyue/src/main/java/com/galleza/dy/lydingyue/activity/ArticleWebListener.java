/*
 * Connects the ReadView's web view events to ArticleActivity. It starts article loads, moves the
 * bars as the page scrolls, and tells the activity's handler when the earlier web view finishes.
 * It also loads HTML wrapped with the article engine's head.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.view.MyWebView;
import com.galleza.dy.lydingyue.view.readview.ReadView;

class ArticleWebListener implements ReadView.ReadViewListener {

    private final ArticleActivity activity;

    ArticleWebListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadArticle(MyWebView webView, Content content) {
        // LC articles are requested by lcArticleId, others by resourceId and titleId. Both
        // requests deliver to a new ArticleLoadHandler bound to this web view and content, and
        // pass the user's auth code.
        if (activity.isLcArticle) {
            activity.articleEngine.getArticleLC(activity.new ArticleLoadHandler(webView, content), activity.lcArticleId, activity.userSession.getUser().getAuthCode());
        } else {
            activity.articleEngine.getArticle(activity.new ArticleLoadHandler(webView, content), activity.resourceId, activity.titleId, activity.userSession.getUser().getAuthCode());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.d("webview", l + "," + t + "," + oldl + "," + oldt + ",");
        // A downward jump of over 30dp, once past 50dp, calls animateBars(true). An upward jump of
        // over 30dp, or being within 30dp of the top, calls animateBars(false). For example, 100dp
        // to 140dp gives true, while 100dp to 115dp does nothing.
        if ((t - oldt) > AppUtils.dpToPx(30) && t > AppUtils.dpToPx(50)) {
            activity.animateBars(true);
        } else if ((t - oldt) < -AppUtils.dpToPx(30) || t < AppUtils.dpToPx(30)) {
            activity.animateBars(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the earlier web view sends message 0, and only when the article body has non-empty
        // content. refreshState runs for every finished page.
        if (view == activity.readView.getBeforeWebView()) {
            if (activity.getArticleBody() != null && !TextUtils.isEmpty(activity.getArticleBody().getContent())) {
                Message message = new Message();
                message.what = 0;
                activity.handler.sendMessage(message);
            }
        }
        activity.refreshState();
    }

    @Override
    public void loadHtmlWithHead(MyWebView webView) {
        webView.loadDataWithBaseURL(null, activity.articleEngine.addHead(webView.getArticleBody()), "text/html", "utf-8", null);
    }
}
