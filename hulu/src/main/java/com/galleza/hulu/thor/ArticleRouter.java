package com.galleza.hulu.thor;

import com.galleza.hulu.common.Screens;
import android.content.Context;
import android.text.TextUtils;

import com.galleza.hulu.entity.resource.type.ResourceType;

/** Opens the magazine part's screens: an article in the reader, a store, or a resource. */
public final class ArticleRouter {
    private ArticleRouter() {
    }

    public static void openArticle(Context context, String articleId, String resourceId, int resourceType) {
        if (!TextUtils.isEmpty(articleId)) {
            Screens.start(context, "com.quavevex.magazine.reader.ReaderActivity", "resourceId", resourceId, "resourceType", resourceType, "articleId", articleId);
        }
    }

    /** A publisher's store, showing the resource it was opened from. */
    public static void openStore(Context context, String storeId, String resourceId) {
        if (!TextUtils.isEmpty(storeId)) {
            Screens.start(context, "com.quavevex.magazine.resource.activity.MagazineStoreActivity", "storeId", storeId, "resourceId", resourceId);
        }
    }

    public static void open(Context context, String storeId, String resourceId) {
        openStore(context, storeId, resourceId);
    }

    /** A magazine issue opens its magazine page, any other resource its resource page. */
    public static void open(Context context, String resourceId, int resourceType) {
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        if (resourceType == ResourceType.MAGAZINE) {
            Screens.start(context, "com.quavevex.magazine.resource.activity.MagazineActivity", "resourceId", resourceId);
        } else {
            Screens.start(context, "com.quavevex.magazine.resource.activity.ResourceActivity", "resourceId", resourceId, "resourceType", resourceType);
        }
    }

    public static void openResource(Context context, String resourceId, int resourceType, String storeId) {
        open(context, resourceId, resourceType);
    }
}
