package com.galleza.hulu.common.api;

import com.network.api.ApiRequest;

/** Articles in the user's collections, as the collection dialogs change them. */
public final class ArticleCollectionApi {
    private ArticleCollectionApi() {
    }

    public static void addArticle(String collectionId, String articleId, String coverImage, ApiCallback<String> callback) {
        ArticleApi.addArticle(collectionId, articleId, coverImage, callback);
    }

    /** Moves the entry {@code itemId} (the article {@code articleId}) to another collection. */
    public static void moveArticle(String sourceCollectionId, String itemId, String targetCollectionId, String articleId,
                                   ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("moveArticles").param("sourceFolderId", sourceCollectionId)
                .param("itemId", itemId).param("folderId", targetCollectionId).param("articleIds", articleId), callback);
    }
}
