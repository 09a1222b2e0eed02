/*
 * Fetches the share record for an article id through ArticleService and maps the BaseJson envelope
 * down to its share id string, so subscribers receive only the id.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.ShareContract.DialogShareContractModel;
import com.quavevex.reading.mvp.model.api.service.ArticleService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.article.ShareArticle;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@b_2
public class DialogShareModel extends BaseModel implements DialogShareContractModel {

    @Inject
    public DialogShareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<String> getShareId(String id) {
        return a.a(ArticleService.class)
                .getShareArticle(id)
                .map(DialogShareModel::extractShareId);
    }

    private static String extractShareId(BaseJson shareResponse) throws Exception {
        // A result of another type gives ClassCastException and a null result gives
        // NullPointerException; both reach subscribers as onError.
        return ((ShareArticle)shareResponse.getResult()).getShareId();
    }

}
