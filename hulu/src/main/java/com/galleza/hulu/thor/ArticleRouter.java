package com.galleza.hulu.thor;

import android.content.Context;
import android.text.TextUtils;

import com.galleza.hulu.entity.resource.type.ResourceType;
import com.quavevex.magazine.reader.ReaderActivity;
import com.quavevex.magazine.resource.activity.MagazineActivity;
import com.quavevex.magazine.resource.activity.MagazineStoreActivity;
import com.quavevex.magazine.resource.activity.ResourceActivity;

/** Opens the magazine part's screens: an article in the reader, a store, or a resource. */
public final class ArticleRouter {
    private ArticleRouter() {
    }

    public static void openArticle(Context context, String articleId, String resourceId, int resourceType) {
        if (!TextUtils.isEmpty(articleId)) {
            ReaderActivity.start(context, articleId, resourceId, resourceType);
        }
    }

    /** A publisher's store, showing the resource it was opened from. */
    public static void openStore(Context context, String storeId, String resourceId) {
        if (!TextUtils.isEmpty(storeId)) {
            MagazineStoreActivity.start(context, storeId, resourceId);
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
            MagazineActivity.start(context, resourceId);
        } else {
            ResourceActivity.start(context, resourceId, resourceType);
        }
    }

    public static void openResource(Context context, String resourceId, int resourceType, String storeId) {
        open(context, resourceId, resourceType);
    }
}
