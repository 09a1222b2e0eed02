/*
 * Connects ReadView events to AriticlePrivateActivity. It starts the article request through the
 * engine, shows or hides the bars based on scroll movement, triggers scroll restoring once a
 * loaded page finishes, and re-renders the page header HTML.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.view.MyWebView;
import com.galleza.dy.lydingyue.view.readview.ReadView;

class ArticleReadViewListener implements ReadView.ReadViewListener {

    final AriticlePrivateActivity activity;

    ArticleReadViewListener(AriticlePrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadArticle(MyWebView view, Content page) {
        // The request type follows isLcArticle and carries the current user's auth code. The
        // handler keeps the view and page so that it can drop a reply that no longer matches.
        if (activity.isLcArticle) {

            activity.engine.getArticleLC(activity.new ArticleResponseHandler(
                    view, page), activity.lcArticleId, activity.mUserManage
                    .getUser().getAuthCode());
        } else {
            activity.engine.getArticle(activity.new ArticleResponseHandler(view,
                    page), activity.resourceId, activity.titleId, activity.mUserManage
                    .getUser().getAuthCode());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.d("webview", l + "," + t + "," + oldl + "," + oldt + ",");
        // With 1dp equal to 1px, scrolling from oldt=150 to t=200 gives a delta of 50, which is
        // over 30, and t is past 50, so the bars hide. Moving up by more than 30, or being within
        // 30 of the top (for example t=20), shows them again.
        if (t - oldt > AppUtils.dpToPx(30) && t > AppUtils.dpToPx(50)) {
            activity.toggleBars(true);
        } else if (t - oldt < -AppUtils.dpToPx(30) || t < AppUtils.dpToPx(30)) {
            activity.toggleBars(false);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the current web view qualifies, and only once the article body has content. The
        // posted message 0 makes the restore run after this callback returns.
        if (view == activity.readView.getBeforeWebView()
                && activity.getArticleBody() != null
                && !TextUtils.isEmpty(activity.getArticleBody().getContent())) {
            Message msg = new Message();
            msg.what = 0;
            activity.scrollHandler.sendMessage(msg);
        }

    }

    @Override
    public void loadHeadPrivate(MyWebView articleReadWebview) {
        // Rebuilds the HTML from the body the view already holds, without making a new request.
        articleReadWebview.loadDataWithBaseURL(null,
                activity.engine.addHeadPrivate(articleReadWebview
                        .getArticleBody()), "text/html", "utf-8", null);
    }

}
