/*
 * Sends like and unlike actions and passes the reply's message to the callback. The two-argument
 * overloads hand over to LikeApi, which sends only type and articleId. The resource overloads send
 * the same addLike and cancelLike actions with resourceId and resourceType added.
 */
package com.galleza.hulu.common.api;

import com.network.api.ApiRequest;

/** Likes of articles and sentences. */
public final class ArticleLikeApi {
    private ArticleLikeApi() {
    }

    public static void like(int type, String targetId, ApiCallback<String> callback) {
        LikeApi.like(type, targetId, callback);
    }

    public static void unlike(int type, String targetId, ApiCallback<String> callback) {
        LikeApi.unlike(type, targetId, callback);
    }

    /** A like of an article of a resource. */
    public static void like(int type, String resourceId, int resourceType, String articleId, ApiCallback<String> callback) {
        // Same addLike action as LikeApi.like, but it also names the resource that holds the
        // article and that resource's type.
        ApiCalls.message(ApiRequest.create().action("addLike").param("type", type).param("resourceId", resourceId)
                .param("resourceType", resourceType).param("articleId", articleId), callback);
    }

    public static void unlike(int type, String resourceId, int resourceType, String articleId, ApiCallback<String> callback) {
        // Mirrors the resource like above with cancelLike, so the same four values must be passed
        // to undo it.
        ApiCalls.message(ApiRequest.create().action("cancelLike").param("type", type).param("resourceId", resourceId)
                .param("resourceType", resourceType).param("articleId", articleId), callback);
    }
}
