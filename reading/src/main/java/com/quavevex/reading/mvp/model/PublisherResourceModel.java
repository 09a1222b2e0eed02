/*
 * Pages through three lists for one publisher, column resources, resources and articles, with a
 * fixed page size of 15. Each public method sends the caller's page number to the publisher
 * service, and a matching private static helper pulls the BaseResult page out of the BaseJson
 * envelope inside map.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.PublisherResourceContract;
import com.quavevex.reading.mvp.model.api.service.PublisherService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.PublisherColumnResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class PublisherResourceModel extends BaseModel implements PublisherResourceContract.PublisherResourceContractModel {

    /**
     * Shared by all three paged requests, so every list returns pages of the same size.
     */
    private static final int pageSize = 15;

    @Inject
    public PublisherResourceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult<PublisherColumnResource>> fetchPublisherColumnResources(String publisherId, int page) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getColumnResources(publisherId, page, pageSize)
                .map(json -> {
                    return extractColumnResources(json);
                });
    }

    /**
     * Returns the page as is, without filling in a missing items list as ModuleResourceListModel
     * does, so callers must allow for a null item list; a null result makes map signal onError.
     */
    private static BaseResult<PublisherColumnResource> extractColumnResources(
            BaseJson<BaseResult<PublisherColumnResource>> json) throws Exception {
        return json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchPublisherResources(String publisherId, int page) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getResources(publisherId, page, pageSize)
                .map(json -> {
                    return extractResources(json);
                });
    }

    /**
     * Same unwrapping as extractColumnResources, for the resources list.
     */
    private static BaseResult<SimpleResource> extractResources(BaseJson<BaseResult<SimpleResource>> json) throws Exception {
        return json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchPublisherArticles(String publisherId, int page) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getArticles(publisherId, page, pageSize)
                .map(json -> {
                    return extractArticles(json);
                });
    }

    /**
     * Same unwrapping again, for the articles list.
     */
    private static BaseResult<SimpleResource> extractArticles(BaseJson<BaseResult<SimpleResource>> json) throws Exception {
        return json.getResult();
    }
}
