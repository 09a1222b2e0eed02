/*
 * Creates and lists the user's collections and decodes the replies as ResourceList. FolderApi
 * sends the same createFolder and folderlist actions but decodes them as SimpleResource.
 */
package com.galleza.hulu.common.api;

import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.network.api.ApiRequest;

import java.util.List;

/** The user's collections (folders) as the collection screens use them. */
public final class CollectionApi {
    /**
     * Page size of the list request: it asks for up to 100 entries from position 0, and no later
     * page is ever requested.
     */
    private static final int ALL = 100;

    private CollectionApi() {
    }

    public static void create(String name, String intro, String coverImage, int isPublic, ApiCallback<ResourceList> callback) {
        ApiCalls.object(ApiRequest.create().action("createFolder").param("name", name).param("intro", intro)
                .param("coverImage", coverImage).param("isPublic", isPublic), ResourceList.class, callback);
    }

    public static void getCollectionList(ApiCallback<List<ResourceList>> callback) {
        // Reads the user id from UserManager when called, so the list belongs to whoever is logged
        // in at that moment.
        ApiCalls.list(ApiRequest.create().action("folderlist").param("userId", UserManager.getInstance().getUserId())
                .param("start", 0).param("take", ALL), ResourceList.class, callback);
    }
}
