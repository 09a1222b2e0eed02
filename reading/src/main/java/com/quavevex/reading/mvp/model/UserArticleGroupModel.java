/*
 * Loads a user's article groups page by page, the details of one group, and a group looked up by
 * an ArticleGroupParm request body, all through ArticleGroupApi. Paged and lookup results are
 * unwrapped from the BaseJson envelope by casting getResult(). The details call returns the
 * BaseJson untouched.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserArticleGroupContract;
import com.quavevex.reading.mvp.model.api.service.ArticleGroupApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.request.ArticleGroupParm;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>
 * 用户专辑
 */
@com.jess.arms.a.c.b_2
public class UserArticleGroupModel extends BaseModel implements UserArticleGroupContract.Model {

    /**
     * Every getArticleGroup request asks for 20 entries per page. Callers only choose the page
     * index.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    public UserArticleGroupModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult<SimpleResource>> getArticleGroup(String userId, int page) {
        // The whole BaseResult is returned, not just its items, so the caller receives it as one
        // page.
        return mRepositoryManager.a(ArticleGroupApi.class)
                .getArticleGroup(userId, page, PAGE_SIZE)
                .map(UserArticleGroupModel::extractArticleGroup);
    }

    private static BaseResult extractArticleGroup(BaseJson json) throws Exception {
        return (BaseResult) json.getResult();
    }

    @Override
    public Observable<BaseJson> getArticleGroupDetails(String articleId, String userId) {
        return mRepositoryManager.a(ArticleGroupApi.class)
                .getArticleGroupDetails(articleId, userId);
    }

    @Override
    public Observable<BaseResource> getArticleGroupByParams(ArticleGroupParm parm) {
        // The parameter object goes to the endpoint as is. The single BaseResource result is cast
        // out of the envelope, and a null result ends the stream with NullPointerException from
        // map.
        return mRepositoryManager.a(ArticleGroupApi.class)
                .getArticleGroupByParams(parm)
                .map(UserArticleGroupModel::extractBaseResource);
    }

    private static BaseResource extractBaseResource(BaseJson json) throws Exception {
        return (BaseResource) json.getResult();
    }
}
