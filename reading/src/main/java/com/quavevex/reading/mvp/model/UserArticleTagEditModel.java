/*
 * Edits an article's tags. updateArticleTags sends an ArticleTagEditParm and returns the raw
 * BaseJson, and getArticleTags reads the current tags as a plain list. Both go through
 * ArticleCommentApi.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.UserArticleTagEditContract;
import com.quavevex.reading.mvp.model.api.service.ArticleCommentApi;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.request.ArticleTagEditParm;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 编辑标签
 */
@com.jess.arms.a.c.b_2
public class UserArticleTagEditModel extends BaseModel implements UserArticleTagEditContract.UserArticleTagEditModel {

    /**
     * Caps the tag list at 10 entries read from page 0. Tags beyond the tenth are not fetched.
     */
    private static final int PAGE_SIZE = 10;

    @Inject
    public UserArticleTagEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> updateArticleTags(ArticleTagEditParm parm) {
        return mRepositoryManager.a(ArticleCommentApi.class)
                .updateArticleTags(parm);
    }

    @Override
    public Observable<List<BaseResource>> getArticleTags(String articleId) {
        return mRepositoryManager.a(ArticleCommentApi.class)
                .getArticleTags(articleId, 0, PAGE_SIZE)
                .map(UserArticleTagEditModel::extractItems);
    }

    /**
     * Keeps only the items list. A null list cannot pass through RxJava 2 map and would end the
     * stream with NullPointerException.
     */
    private static List extractItems(BaseJson json) throws Exception {
        return ((BaseResult) json.getResult()).getItems();
    }
}
