/*
 * Reads a publisher's followers a page at a time, and the newest resource or article of a
 * publisher, all through the publisher service. Follower pages use a fixed size of 15. The two
 * single-item methods ask for page 0 with size 1, the same argument order PublisherResourceModel
 * uses for its pages, and then take the first entry of the returned list.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.PublisherFollowerContract;
import com.quavevex.reading.mvp.model.api.service.PublisherService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class PublisherFollowerModel extends BaseModel implements PublisherFollowerContract.PublisherFollowerContractModel {

    /**
     * Applies only to fetchFollowers; the single-item methods pass their own size of 1.
     */
    private static final int pageSize = 15;

    @Inject
    public PublisherFollowerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult<SimpleUser>> fetchFollowers(String publisherId, int page) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getFollowers(publisherId, page, pageSize)
                .map(json -> {
                    return extractFollowers(json);
                });
    }

    private static BaseResult<SimpleUser> extractFollowers(BaseJson<BaseResult<SimpleUser>> json) throws Exception {
        // The page object is returned as is; a null result makes map signal onError, because
        // RxJava 2 rejects null values.
        return json.getResult();
    }

    @Override
    public Observable<SimpleResource> fetchLatestResource(String pid) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getResources(pid, 0, 1)
                .map(json -> {
                    return extractLatestResource(json);
                });
    }

    private static SimpleResource extractLatestResource(BaseJson<BaseResult<SimpleResource>> json) throws Exception {
        // Relies on the one-item page holding an entry: an empty items list makes get(0) throw
        // IndexOutOfBoundsException, which reaches the subscriber as onError instead of an empty
        // completion.
        return json.getResult().getItems().get(0);
    }

    @Override
    public Observable<SimpleResource> fetchFirstResource(String pid) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getArticles(pid, 0, 1)
                .map(json -> {
                    return extractFirstResource(json);
                });
    }

    private static SimpleResource extractFirstResource(BaseJson<BaseResult<SimpleResource>> json) throws Exception {
        // Same extraction as extractLatestResource, applied to the articles request instead of the
        // resources request.
        return json.getResult().getItems().get(0);
    }
}
