/*
 * Manages the logged-in user's folders. Create decodes the reply's result as a SimpleResource.
 * Update and delete return the reply's message. Listing reads one page through ApiCalls.list,
 * whose callback also gets the total over all pages.
 */
package com.galleza.hulu.common.api;

import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.network.api.ApiRequest;

import java.util.List;

/** The user's folders (collections of articles): create, edit, delete and list. */
public final class FolderApi {
    /**
     * Only the first page of up to 100 folders is fetched; the callback's total can exceed the
     * list's size when the user has more.
     */
    private static final int ALL = 100;

    private FolderApi() {
    }

    public static void create(String name, String intro, String coverImage, int isPublic, ApiCallback<SimpleResource> callback) {
        // The isPublic flag is sent as an int, as the caller gives it.
        ApiCalls.object(ApiRequest.create().action("createFolder").param("name", name).param("intro", intro)
                .param("coverImage", coverImage).param("isPublic", isPublic), SimpleResource.class, callback);
    }

    /** Changes what is given; an empty name, intro or cover keeps the old one. */
    public static void update(String folderId, String name, String intro, String coverImage, int isPublic,
                              ApiCallback<String> callback) {
        // All five values go in one updateFolder request; isPublic is an int with no empty form,
        // so it is sent on every call.
        ApiCalls.message(ApiRequest.create().action("updateFolder").param("folderId", folderId).param("name", name)
                .param("intro", intro).param("coverImage", coverImage).param("isPublic", isPublic), callback);
    }

    public static void deleteFolder(String folderId, ApiCallback<String> callback) {
        // Only the folder id is sent.
        ApiCalls.message(ApiRequest.create().action("deleteFolder").param("folderId", folderId), callback);
    }

    /** All folders of the logged-in user. */
    public static void getFolders(ApiCallback<List<SimpleResource>> callback) {
        // Starts at 0 and takes ALL, with the user id taken from UserManager at call time.
        ApiCalls.list(ApiRequest.create().action("folderlist").param("userId", UserManager.getInstance().getUserId())
                .param("start", 0).param("take", ALL), SimpleResource.class, callback);
    }

    public static void loadFolders(ApiCallback<List<SimpleResource>> callback) {
        // Same request and callback as getFolders.
        getFolders(callback);
    }
}
