/*
 * Sends one action per call, followUser, unfollowUser, followStore or unfollowStore, each keyed
 * only by its own id. The reply's message goes to the callback.
 */
package com.galleza.hulu.common.api;

import com.network.api.ApiRequest;

/** Follows of users and stores. */
public final class FollowApi2 {
    private FollowApi2() {
    }

    public static void follow(String userId, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("followUser").param("userId", userId), callback);
    }

    public static void unfollow(String userId, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("unfollowUser").param("userId", userId), callback);
    }

    public static void followStore(String storeId, ApiCallback<String> callback) {
        // Stores are keyed by storeId and users by userId.
        ApiCalls.message(ApiRequest.create().action("followStore").param("storeId", storeId), callback);
    }

    public static void unfollowStore(String storeId, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("unfollowStore").param("storeId", storeId), callback);
    }
}
