/*
 * Follows and unfollows resources through the follow and unfollow actions, keyed by resourceId and
 * resourceType. The user overloads delegate to FollowApi2's followUser and unfollowUser. Each
 * result is the reply's message.
 */
package com.galleza.hulu.common.api;

import com.network.api.ApiRequest;

/** Follows of resources (folders, columns) and users. */
public final class FollowApi {
    private FollowApi() {
    }

    public static void follow(String resourceId, int resourceType, ApiCallback<String> callback) {
        // resourceType is sent as given, and the same value must be passed to unfollow.
        ApiCalls.message(ApiRequest.create().action("follow").param("resourceId", resourceId)
                .param("resourceType", resourceType), callback);
    }

    public static void unfollow(String resourceId, int resourceType, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("unfollow").param("resourceId", resourceId)
                .param("resourceType", resourceType), callback);
    }

    public static void follow(String userId, ApiCallback<String> callback) {
        // Goes to FollowApi2, which sends followUser with only the user id.
        FollowApi2.follow(userId, callback);
    }

    public static void unfollow(String userId, ApiCallback<String> callback) {
        FollowApi2.unfollow(userId, callback);
    }
}
