/*
 * Subscribes to and unsubscribes from resources with the subscribe and unsubscribe actions, keyed
 * by resourceId and resourceType. The reply's message goes to the callback.
 */
package com.galleza.hulu.common.api;

import com.network.api.ApiRequest;

/** Subscriptions of resources (folders, columns). */
public final class SubscribeApi {
    private SubscribeApi() {
    }

    public static void subscribe(String resourceId, int resourceType, ApiCallback<String> callback) {
        // resourceType is sent as given; pass the same value to unsubscribe.
        ApiCalls.message(ApiRequest.create().action("subscribe").param("resourceId", resourceId)
                .param("resourceType", resourceType), callback);
    }

    public static void unsubscribe(String resourceId, int resourceType, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("unsubscribe").param("resourceId", resourceId)
                .param("resourceType", resourceType), callback);
    }
}
