/*
 * Dispatches main-thread messages for ArticleActivity by their what code. Code 0 restores the
 * saved scroll position, 1 and 2 share to targets 1 and 3, 3 opens the menu, 4 refreshes the
 * subscription state and 5 goes back or opens the contents. Code 7 starts an order, or opens login
 * if nobody is logged in. Code 6 and any other code are ignored.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galleza.dy.lydingyue.article.progress.ArticleSeatStore;
import com.galleza.dy.lydingyue.engine.StartOrderActivityEngine;
import com.galleza.dy.lydingyue.util.ServiceLocator;

class ArticleHandler extends Handler {
    final ArticleActivity activity;

    ArticleHandler(ArticleActivity ac) {
        this.activity = ac;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The seat lookup key is lcArticleId when isLcArticle is set, and otherwise
                // resourceId + titleId.
                int seat = ArticleSeatStore.getSeat(activity.isLcArticle ? activity.lcArticleId : (activity.resourceId + activity.titleId));
                // A seat of 0 or less means nothing was saved, so the web view stays at its
                // current position.
                if (seat > 0) {
                    activity.readView.getBeforeWebView().scrollTo(0, seat);
                }
                break;
            case 1:
                activity.shareTo(1);
                break;
            case 2:
                activity.shareTo(3);
                break;
            case 3:
                activity.showMenu();
                break;
            case 4:
                activity.refreshSubscribeState();
                break;
            case 5:
                activity.backOrOpenContents();
                break;
            case 7:
                if (activity.userSession.isLoggedIn()) {
                    ServiceLocator.get(StartOrderActivityEngine.class).startOrderActivity(activity);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // Login is started for a result with request code 2, so the activity can tell
                    // this return apart from others.
                    activity.startActivityForResult(intent, 2);
                }
                break;
            default:
                break;
        }
    }
}
