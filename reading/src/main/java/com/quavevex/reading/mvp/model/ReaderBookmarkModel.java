/*
 * Turns an article id into one ShortUrl stream: fetchShortUrl builds the Retrofit request through
 * the repository manager, and a static helper strips the response wrapper before emission.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.ReaderBookmarkContract;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ShortUrl;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Model that fetches a ShortUrl for an article id.
 */
@com.jess.arms.a.c.b_2
public class ReaderBookmarkModel extends BaseModel implements ReaderBookmarkContract.ReaderBookmarkContractModel {

    /**
     * The repository manager handed to super is the source of the Retrofit service that
     * fetchShortUrl uses.
     */
    @Inject
    public ReaderBookmarkModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ShortUrl> fetchShortUrl(String articleId) {
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .getShortUrl(articleId)
                .map(json -> {
                    // RxJava 2 does not let map emit null, so a response whose result field is
                    // null ends the stream with an error.
                    return extractShortUrl(json);
                });
    }

    /**
     * Unwraps the envelope, so only the ShortUrl in the result field reaches the subscriber.
     */
    private static ShortUrl extractShortUrl(BaseJson<ShortUrl> json) throws Exception {
        return json.getResult();
    }

    /**
     * The class keeps no fields of its own, so only BaseModel's cleanup runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
