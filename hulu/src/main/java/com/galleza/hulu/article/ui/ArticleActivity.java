package com.galleza.hulu.article.ui;

import android.content.Context;

import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The entry to reading an article from the lists: the items are read in the reading screen
 * (ReadActivity), which pages through them and applies the access rules of each article.
 */
public final class ArticleActivity {
    private ArticleActivity() {
    }

    /** Reads the list from the item at {@code index}. */
    public static void start(Context context, List<? extends SimpleItem> items, int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        ReadActivity.start(context, toArticles(items), index);
    }

    public static void start(Context context, SimpleItem item) {
        start(context, Collections.singletonList(item), 0);
    }

    public static void start(Context context, SimpleItem item, boolean isFree) {
        startIfLoggedIn(context, Collections.singletonList(item), 0, isFree);
    }

    /** A free article opens for anyone; any other article needs a logged-in user. */
    public static void startIfLoggedIn(Context context, List<? extends SimpleItem> items, int index, boolean isFree) {
        if (isFree || UserManager.getInstance().checkLogin(context)) {
            start(context, items, index);
        }
    }

    private static ArrayList<SimpleArticle> toArticles(List<? extends SimpleItem> items) {
        ArrayList<SimpleArticle> articles = new ArrayList<>();
        for (SimpleItem item : items) {
            if (item instanceof SimpleArticle) {
                articles.add((SimpleArticle) item);
                continue;
            }
            SimpleArticle article = new SimpleArticle();
            article.setId(item.getId());
            article.setArticleId(item.getArticleId());
            article.setTitle(item.getTitle());
            article.setSummary(item.getSummary());
            article.setCoverImage(item.getCoverImage());
            article.setWebUrl(item.getWebUrl());
            article.setResourceId(item.getResourceId());
            article.setResourceType(item.getResourceType());
            article.setResourceCover(item.getResourceCover());
            article.setIsFree(item.getIsFree());
            articles.add(article);
        }
        return articles;
    }
}
