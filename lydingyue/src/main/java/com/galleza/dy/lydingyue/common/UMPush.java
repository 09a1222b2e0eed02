package com.galleza.dy.lydingyue.common;

import android.app.Activity;
import android.text.TextUtils;

import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.modal.PushArticle;

import java.util.Map;

/**
 * The article of a tapped push notification: kept from the notification's extras ("articleId",
 * "isFree" 1 for a free article, "isRead") until a screen comes to the front and opens it.
 */
public class UMPush {
    private static UMPush instance;

    private UMPush() {
    }

    public static synchronized UMPush getInstance() {
        if (instance == null) {
            instance = new UMPush();
        }
        return instance;
    }

    public void handleMessage(Map<String, String> extras) {
        String articleId = extras.get("articleId");
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        PushArticle article = new PushArticle();
        article.setArticleId(articleId);
        article.setFree("1".equals(extras.get("isFree")));
        article.setRead(!"0".equals(extras.get("isRead")));
        AppState.pushArticle = article;
    }

    /** True unless a pushed article waits to be opened. */
    public boolean isRead() {
        return AppState.pushArticle == null || AppState.pushArticle.isRead();
    }

    public void openTarget(Activity activity) {
        PushArticle article = AppState.pushArticle;
        if (article == null || article.isRead()) {
            return;
        }
        article.setRead(true);
        ArticleLauncher.startArticleById(activity, article.isFree(), article.getArticleId(), "");
    }
}
