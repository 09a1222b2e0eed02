package com.galleza.hulu.thor.data.callback;

import com.galleza.hulu.entity.resource.ResourceEntity;

/** The answer to a resource-page request. */
public interface ResourceLoadCallback {
    void onSuccess(ResourceEntity resource);

    void onFailure(int code, String msg);
}
