package com.galleza.hulu.thor.data;

import com.galleza.hulu.thor.data.callback.ResourceLoadCallback;
import com.galleza.hulu.thor.model.callback.FolderArticlesCallback;
import com.galleza.hulu.thor.model.callback.FolderInfoCallback;

/** Where a folder page gets its info and its articles. */
public interface FolderDataSource {
    int PAGE_SIZE = 20;

    void loadFolderInfo(String folderId, FolderInfoCallback callback);

    /** The page of articles starting at {@code start}. */
    void loadFolderArticles(String folderId, int start, FolderArticlesCallback callback);

    /** A resource page (issue, column, audio course ...) with its articles and the user's rights to it. */
    void loadResource(String resourceId, int resourceType, ResourceLoadCallback callback);
}
