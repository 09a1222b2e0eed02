/*
 * Implements the group article model over the ArticleGroupApi Retrofit service, which each call
 * obtains from the repository manager. Loading fetches a group's items in one request and unwraps
 * the list. Moving an article sends its new neighbours, and removing one or many articles goes
 * through the same removal endpoint.
 */
package com.quavevex.reading.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.quavevex.reading.mvp.contract.GroupArticleManageContract;
import com.quavevex.reading.mvp.model.api.service.ArticleGroupApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The articles of a user's article group, and the changes to their order and to the group.
 */
@com.jess.arms.a.c.b_2
public class GroupArticleManageModel extends BaseModel implements GroupArticleManageContract.GroupArticleModel {

    @Inject
    public GroupArticleManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<SimpleResourceItem>> getResources(String groupId, int resourceType) {
        // Passes 0 and Integer.MAX_VALUE so the whole group comes back in one call, then takes the
        // item list out of the result.
        return mRepositoryManager.obtainRetrofitService(ArticleGroupApi.class)
                .getResourceItems(groupId, 0, Integer.MAX_VALUE)
                .map(json -> json.getResult().getItems());
    }

    @Override
    public Observable<BaseJson> updateArticles(String prevId, String articleId, String nextId) {
        // The article's new place is given by the ids of the articles before and after it.
        return mRepositoryManager.obtainRetrofitService(ArticleGroupApi.class).moveArticle(prevId, articleId, nextId);
    }

    @Override
    public Observable<BaseJson> updateArticleStatus(String groupId, String articleId) {
        return mRepositoryManager.obtainRetrofitService(ArticleGroupApi.class).removeArticles(groupId, articleId);
    }

    @Override
    public Observable<BaseJson> batchUpdateStatus(String groupId, List<String> articleIds) {
        // Joins the ids with commas, so [a, b, c] is sent as "a,b,c" in the same parameter that a
        // single removal uses.
        return mRepositoryManager.obtainRetrofitService(ArticleGroupApi.class)
                .removeArticles(groupId, String.join(",", articleIds));
    }
}
