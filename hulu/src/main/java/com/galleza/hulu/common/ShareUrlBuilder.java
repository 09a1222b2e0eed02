package com.galleza.hulu.common;

import android.content.Context;

import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.main.ui.BrowserActivity;

/** The web addresses of shared resources and articles, and opening one in the browser screen. */
public final class ShareUrlBuilder {
    public static final String SHARE = ApiUrls.HOST + "share/";

    private ShareUrlBuilder() {
    }

    /** The page of a resource. */
    public static String buildUrl(String resourceId, int resourceType) {
        return SHARE + "resource?resourceId=" + resourceId + "&resourceType=" + resourceType;
    }

    /** The page of an article of a resource. */
    public static String build(String resourceId, String articleId, int resourceType) {
        return SHARE + "article?resourceId=" + resourceId + "&articleId=" + articleId + "&resourceType=" + resourceType;
    }

    public static void openUrl(Context context, String url) {
        BrowserActivity.start(context, "", url);
    }
}
