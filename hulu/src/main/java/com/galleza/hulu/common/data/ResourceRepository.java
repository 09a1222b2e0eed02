package com.galleza.hulu.common.data;

import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ApiCalls;
import com.galleza.hulu.entity.resource.mamage.ResourceStock;
import com.network.api.ApiRequest;

/** Resources as the store screens read them. */
public final class ResourceRepository {
    private ResourceRepository() {
    }

    /** A resource with the prices and income of stocking it in the user's store. */
    public static void loadResourceStock(int resourceType, String resourceId, ApiCallback<ResourceStock> callback) {
        ApiCalls.object(ApiRequest.create().action("getResourceStock").param("resourceType", resourceType)
                .param("resourceId", resourceId), ResourceStock.class, callback);
    }
}
