package com.quavevex.magazine.reader.util;

import android.net.Uri;

/**
 * Addresses of the web reader's article pages ({@code READER_URL + articleId} with the resource as
 * query), and the article id read back from such an address.
 */
public final class ArticleIdParser {
    public static final String READER_URL = "https://www.reader-platform.example/app/article/";
    private static final String SHARE_URL = "http://share.example/article/";

    private ArticleIdParser() {
    }

    public static String buildArticleUrl(String articleId, String resourceId, int resourceType) {
        return READER_URL + articleId + "?resourceId=" + resourceId + "&resourceType=" + resourceType;
    }

    /** The article id of a reader address, or null when it is no article page. */
    public static String parse(String url) {
        if (url == null || !url.startsWith(READER_URL)) {
            return null;
        }
        String path = Uri.parse(url).getLastPathSegment();
        return path == null || path.isEmpty() ? null : path;
    }

    public static String getShareUrl(String articleId, String resourceId, int resourceType) {
        return SHARE_URL + articleId + "?resourceId=" + resourceId + "&resourceType=" + resourceType;
    }

    public static String getShareText(String articleId, String resourceId, int resourceType) {
        return "分享一篇好文章：" + getShareUrl(articleId, resourceId, resourceType);
    }
}
