/*
 * Requests an article's details from the server and routes the answer to one of four callbacks:
 * success, empty content, server error or network failure.
 */
package com.galleza.hulu.article.api;

import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ApiCalls;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.article.Article;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.network.api.ApiRequest;

/** Loads an article's details (action articleDetail). */
public final class ArticleLoader {

    public interface ArticleLoadCallback {
        void onLoadSuccess(Article article);

        void onLoadError(ErrorMessage errorMessage);

        /** The server knows the article but it has no content. */
        void onLoadEmpty(Article article);

        /** No answer at all (network). */
        void onLoadFailed();
    }

    private ArticleLoader() {
    }

    public static void load(SimpleArticle article, final ArticleLoadCallback callback) {
        // articleId, resourceId and resourceType all come from the SimpleArticle, so load needs a
        // non-null article.
        ApiCalls.object(ApiRequest.create().action("articleDetail").param("articleId", article.getArticleId())
                .param("resourceId", article.getResourceId()).param("resourceType", article.getResourceType()),
                Article.class, new ApiCallback<Article>() {
                    @Override
                    public void onSuccess(Article result) {
                        // A null result, or one without an articleId, counts as empty, so
                        // onLoadEmpty may receive null.
                        if (result == null || result.getArticleId() == null) callback.onLoadEmpty(result);
                        else callback.onLoadSuccess(result);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // Only NETWORK_ERROR goes to onLoadFailed; every other code passes the
                        // error on to onLoadError.
                        if (error.getCode() == ErrorMessage.NETWORK_ERROR) callback.onLoadFailed();
                        else callback.onLoadError(error);
                    }
                });
    }
}
