package com.galleza.hulu.article.api;

import com.galleza.hulu.common.okgo.ApiUrls;

/** The address of an article's reading page, with the reader's font size and background. */
public final class ArticleUrlBuilder {
    public static final String READ = ApiUrls.HOST + "read/article";

    private ArticleUrlBuilder() {
    }

    public static String build(String articleId, String resourceId, int resourceType, int fontSizeIndex, int bgColorIndex) {
        return READ + "?articleId=" + articleId + "&resourceId=" + resourceId + "&resourceType=" + resourceType
                + "&font=" + fontSizeIndex + "&bg=" + bgColorIndex;
    }
}
