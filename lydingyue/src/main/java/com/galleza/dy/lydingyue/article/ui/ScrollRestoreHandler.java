/*
 * Restores the current web view's saved scroll offset when message 0 arrives;
 * ArticleReadViewListener posts that message after a loaded page finishes.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.os.Handler;
import android.os.Message;

import com.galleza.dy.lydingyue.article.progress.ArticleSeatStore;

class ScrollRestoreHandler extends Handler {

    final AriticlePrivateActivity activity;

    ScrollRestoreHandler(AriticlePrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Reads the same key that onPause writes. A value of 0, which is also the result
                // when nothing was saved, leaves the view at the top.
                int scrollY = ArticleSeatStore
                        .getSeat(activity.isLcArticle ? activity.lcArticleId
                                : (activity.resourceId + activity.titleId));
                if (scrollY > 0)
                    activity.readView.getBeforeWebView().scrollTo(0, scrollY);
                break;
        }
    }
}
