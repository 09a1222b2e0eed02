package com.galleza.hulu.thor.model.callback;

import com.galleza.hulu.entity.resource.ResourceInfo;

/** The answer to a folder-info request. */
public interface FolderInfoCallback {
    void onSuccess(ResourceInfo info);

    void onError(int errorCode, String message);
}
