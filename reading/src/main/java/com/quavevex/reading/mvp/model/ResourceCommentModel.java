/*
 * Implements the resource comment model over the ArticleCommentApi Retrofit service, which each
 * call obtains from the repository manager. It posts comments and replies, and it pages comments
 * in fixed-size pages, unwrapping the BaseResult from each reply. It also likes or unlikes one
 * comment by id.
 */
package com.quavevex.reading.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quavevex.reading.mvp.contract.CommentContract;
import com.quavevex.reading.mvp.model.api.service.ArticleCommentApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.Comment;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The comments of a resource: writing one, the count and pages of them, and liking one.
 */
@com.jess.arms.a.c.b_2
public class ResourceCommentModel extends BaseModel implements CommentContract.ResourceCommentModel {
    /**
     * Number of comments asked for per page, starting from the given offset.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    public ResourceCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> addComment(String resourceId, String articleId, String comment) {
        return mRepositoryManager.obtainRetrofitService(ArticleCommentApi.class).getArticleComments(resourceId, articleId, comment);
    }

    @Override
    public Observable<BaseJson> addReply(String resourceId, int resourceType, String comment) {
        // Turns the resource type into a String and sends it after the comment, so the argument
        // order differs from this method's own.
        return mRepositoryManager.obtainRetrofitService(ArticleCommentApi.class).addComment(resourceId, comment, String.valueOf(resourceType));
    }

    @Override
    public Observable<BaseResult<Comment>> getComments(String resourceId, int type, int offset) {
        // Unwraps each reply to its BaseResult, so subscribers get the page itself rather than the
        // JSON envelope.
        return mRepositoryManager.obtainRetrofitService(ArticleCommentApi.class)
                .getComments(resourceId, type, offset, PAGE_SIZE)
                .map(json -> json.getResult());
    }

    @Override
    public Observable<BaseJson> like(String commentId) {
        return mRepositoryManager.obtainRetrofitService(ArticleCommentApi.class).likeComment(commentId);
    }

    @Override
    public Observable<BaseJson> unlike(String commentId) {
        return mRepositoryManager.obtainRetrofitService(ArticleCommentApi.class).unlikeComment(commentId);
    }
}
