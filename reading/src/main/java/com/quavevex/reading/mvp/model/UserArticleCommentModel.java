/*
 * Fetches comments for an article through ArticleCommentApi. It forwards articleId, userId and
 * type unchanged and returns the raw BaseJson for the caller to unwrap.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserArticleCommentContract;
import com.quavevex.reading.mvp.model.api.service.ArticleCommentApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>
 * 文章评论
 */
@com.jess.arms.a.c.b_2
public class UserArticleCommentModel extends BaseModel implements UserArticleCommentContract.Model {

    private static final int PAGE_SIZE = 20;

    @Inject
    public UserArticleCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> getArticleComments(String articleId, String userId, String type) {
        // No page or size is sent from here, so the caller receives whatever single response the
        // endpoint gives for these three values.
        return mRepositoryManager.a(ArticleCommentApi.class)
                .getArticleComments(articleId, userId, type);
    }
}
