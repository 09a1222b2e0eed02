/*
 * Answers FolderDataSource with server requests built from an action name and its params. Each
 * call sends one request and passes either the result, or the error's code and message, to the
 * caller's callback. Folder info and resource detail each parse one object, and folder articles
 * parse a list together with a total.
 */
package com.galleza.hulu.thor.data;

import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ApiCalls;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.thor.data.callback.ResourceLoadCallback;
import com.galleza.hulu.thor.model.callback.FolderArticlesCallback;
import com.galleza.hulu.thor.model.callback.FolderInfoCallback;
import com.network.api.ApiRequest;

import java.util.List;

/** Folders from the server: actions folderInfo and folderArticles. */
public class FolderRepository implements FolderDataSource {

    @Override
    public void loadFolderInfo(String folderId, final FolderInfoCallback callback) {
        ApiCalls.object(ApiRequest.create().action("folderInfo").param("folderId", folderId), ResourceInfo.class,
                new ApiCallback<ResourceInfo>() {
                    @Override
                    public void onSuccess(ResourceInfo result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // The ErrorMessage is split into its code and message, so the callback
                        // sees only those two values.
                        callback.onError(error.getCode(), error.getMessage());
                    }
                });
    }

    @Override
    public void loadFolderArticles(String folderId, int start, final FolderArticlesCallback callback) {
        // Each request asks for at most PAGE_SIZE (20) articles from the given start. The total
        // handed on with the page lets the caller tell whether more articles remain.
        ApiCalls.list(ApiRequest.create().action("folderArticles").param("folderId", folderId).param("start", start)
                .param("take", PAGE_SIZE), SimpleArticle.class, new ApiCallback<List<SimpleArticle>>() {
            @Override
            public void onSuccess(List<SimpleArticle> result, int total) {
                callback.onSuccess(result, total);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void loadResource(String resourceId, int resourceType, final ResourceLoadCallback callback) {
        ApiCalls.object(ApiRequest.create().action("resourceDetail").param("resourceId", resourceId)
                .param("resourceType", resourceType), ResourceEntity.class, new ApiCallback<ResourceEntity>() {
            @Override
            public void onSuccess(ResourceEntity result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                // Unlike the folder calls, a failure here goes to onFailure, the name
                // ResourceLoadCallback uses.
                callback.onFailure(error.getCode(), error.getMessage());
            }
        });
    }
}
