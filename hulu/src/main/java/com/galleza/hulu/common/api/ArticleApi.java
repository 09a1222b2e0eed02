/*
 * Builds action requests for articles in the user's folders and runs each one through
 * ApiCalls.message, so every callback gets the reply's message string as its result. The batch
 * methods join the articles' ids with commas through ApiCalls.articleIds. The single-article move
 * and delete pass one id in the same articleIds parameter. In add and move, folderId names the
 * target folder and sourceFolderId names the folder the articles come from.
 */
package com.galleza.hulu.common.api;

import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.network.api.ApiRequest;

import java.util.List;

/** Articles in the user's folders: add, move and delete. */
public final class ArticleApi {
    private ArticleApi() {
    }

    /**
     * Adds one article, with the cover image to show for it, under the addArticle action.
     */
    public static void addArticle(String folderId, String articleId, String coverImage, ApiCallback<String> callback) {
        ApiCalls.message(ApiRequest.create().action("addArticle").param("folderId", folderId).param("articleId", articleId)
                .param("coverImage", coverImage), callback);
    }

    /**
     * Sends exactly the same request as addArticle.
     */
    public static void addToFolder(String folderId, String articleId, String coverImage, ApiCallback<String> callback) {
        addArticle(folderId, articleId, coverImage, callback);
    }

    /** Adds articles of one folder to another. */
    public static void addArticlesToFolder(String sourceFolderId, String folderId, List<? extends SimpleArticle> articles,
                                           ApiCallback<String> callback) {
        // Uses the addArticles action, which differs from the single addArticle action, and also
        // sends the source folder; two articles with ids a1 and a2 go as articleIds "a1,a2".
        ApiCalls.message(ApiRequest.create().action("addArticles").param("sourceFolderId", sourceFolderId)
                .param("folderId", folderId).param("articleIds", ApiCalls.articleIds(articles)), callback);
    }

    public static void moveArticle(String fromFolderId, String toFolderId, String resourceId, String articleId,
                                   String coverImage, ApiCallback<String> callback) {
        // Uses the same moveArticles action as the batch method, with the one id as the whole
        // articleIds value, plus resourceId and coverImage, which the batch form does not send.
        ApiCalls.message(ApiRequest.create().action("moveArticles").param("sourceFolderId", fromFolderId)
                .param("folderId", toFolderId).param("resourceId", resourceId).param("articleIds", articleId)
                .param("coverImage", coverImage), callback);
    }

    public static void moveArticles(String fromFolderId, String toFolderId, List<? extends SimpleArticle> articles,
                                    ApiCallback<String> callback) {
        // Sends only the two folders and the joined ids, with no resourceId or cover image.
        ApiCalls.message(ApiRequest.create().action("moveArticles").param("sourceFolderId", fromFolderId)
                .param("folderId", toFolderId).param("articleIds", ApiCalls.articleIds(articles)), callback);
    }

    public static void deleteArticle(String resourceId, String folderId, String articleId, String coverImage,
                                     ApiCallback<String> callback) {
        // One id goes as the whole articleIds value, together with resourceId and coverImage,
        // under the same deleteArticles action the batch form uses.
        ApiCalls.message(ApiRequest.create().action("deleteArticles").param("resourceId", resourceId)
                .param("folderId", folderId).param("articleIds", articleId).param("coverImage", coverImage), callback);
    }

    public static void deleteArticles(String folderId, List<? extends SimpleArticle> articles, ApiCallback<String> callback) {
        // Sends only the folder and the comma-joined ids of the articles.
        ApiCalls.message(ApiRequest.create().action("deleteArticles").param("folderId", folderId)
                .param("articleIds", ApiCalls.articleIds(articles)), callback);
    }
}
