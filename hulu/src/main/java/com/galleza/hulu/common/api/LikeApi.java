/*
 * Sends addLike and cancelLike keyed by a type and a target id, and reads the user's liked items
 * as pages through getLikeList. Only the decode class separates the two list methods. The list
 * callbacks get the items and the total over all pages.
 */
package com.galleza.hulu.common.api;

import com.galleza.hulu.entity.resource.like.SimpleLike;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.network.api.ApiRequest;

import java.util.List;

/** Likes by type (1 articles and goods, 2 audios, 3 sentences) and the user's liked items. */
public final class LikeApi {
    private LikeApi() {
    }

    public static void like(int type, String targetId, ApiCallback<String> callback) {
        // The target id always goes in the articleId parameter, whatever the type.
        ApiCalls.message(ApiRequest.create().action("addLike").param("type", type).param("articleId", targetId), callback);
    }

    public static void unlike(int type, String targetId, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("cancelLike").param("type", type).param("articleId", targetId), callback);
    }

    public static void cancelLike(int type, String targetId, ApiCallback<String> callback) {
        // Sends the same cancelLike request as unlike.
        unlike(type, targetId, callback);
    }

    public static void getLikeArticles(int type, int start, int take, ApiCallback<List<SimpleLike>> callback) {
        // start and take choose the page; items are decoded as SimpleLike.
        ApiCalls.list(ApiRequest.create().action("getLikeList").param("type", type).param("start", start)
                .param("take", take), SimpleLike.class, callback);
    }

    public static void getLikeAudios(int type, int start, int take, ApiCallback<List<Audio>> callback) {
        // Same getLikeList request as getLikeArticles, but the items are decoded as Audio.
        ApiCalls.list(ApiRequest.create().action("getLikeList").param("type", type).param("start", start)
                .param("take", take), Audio.class, callback);
    }
}
