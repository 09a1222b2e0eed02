/*
 * Builds the publisher list screen's data: the full list of publisher columns, parsed from an
 * untyped JsonObject with the injected Gson, plus two calls that return the resource service's
 * follow and unfollow responses as raw BaseJson. onDestroy clears the Gson, so the column mapping
 * must not run after it.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.mvp.contract.PublisherContract;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.publisher.expand.ColumnPublisher;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class PublisherListModel extends BaseModel implements PublisherContract.PublisherListContractModel {

    private Gson gson;

    @Inject
    public PublisherListModel(IRepositoryManager repositoryManager, Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<List<ColumnPublisher>> fetchPublisherList() {
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .getColumns("5d075ad7a3180b00686b07ea", 0, Integer.MAX_VALUE)
                .map(new Function<com.google.gson.JsonObject, List<ColumnPublisher>>() {
                    @Override
                    public List<ColumnPublisher> apply(com.google.gson.JsonObject jsonElement) throws Exception {
                        // The anonymous TypeToken subclass keeps the nested generic type at
                        // runtime, so Gson builds ColumnPublisher items instead of generic maps.
                        BaseJson<BaseResult<ColumnPublisher>> json = gson.fromJson(jsonElement,
                                new TypeToken<BaseJson<BaseResult<ColumnPublisher>>>() {
                                }.getType());
                        List<ColumnPublisher> items = json.getResult().getItems();
                        // A null items list becomes a new empty list because map cannot emit null;
                        // an empty list still reaches the subscriber as one item.
                        return items != null ? items : new ArrayList<ColumnPublisher>();
                    }
                });
    }

    @Override
    public Observable<BaseJson> fetchPublisherResources(String pid, int page) {
        // Returns the unparsed response of the service's follow call made with pid and page.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .follow(pid, page);
    }

    @Override
    public Observable<BaseJson> fetchPublisherFollowers(String publisherId, int page) {
        // Returns the unparsed response of the service's unfollow call made with publisherId and
        // page.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .unfollow(publisherId, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
    }

}
