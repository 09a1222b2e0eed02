/*
 * Combines remote publisher data with a local publisher table. fetchSupportPublishers parses the
 * publisher service's JsonObject into a SupportPublisher with the injected Gson. Two methods
 * return the raw follow and unfollow responses of the resource service. The load, save and update
 * methods pass straight through to the PublisherDao, which is taken from the database once in the
 * constructor.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.mvp.contract.PublisherContract;
import com.quavevex.reading.mvp.model.api.service.PublisherService;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.dao.PublisherDao;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class PublisherModel extends BaseModel implements PublisherContract.PublisherContractModel {

    private Gson gson;
    private PublisherDao publisherDao;

    @Inject
    public PublisherModel(IRepositoryManager repositoryManager, Gson gson, MyRoomDatabase appDatabase) {
        super(repositoryManager);
        this.gson = gson;
        this.publisherDao = appDatabase.getPublisherDao();
    }

    @Override
    public Observable<SupportPublisher> fetchSupportPublishers(String publisheId, int page) {
        // Everything in the envelope except its result is discarded, and a null result ends the
        // stream with onError, since map may not emit null.
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getPublisher(publisheId, page)
                .map(new Function<com.google.gson.JsonObject, SupportPublisher>() {
                    @Override
                    public SupportPublisher apply(com.google.gson.JsonObject jsonElement) throws Exception {
                        // The TypeToken subclass keeps BaseJson<SupportPublisher> intact at
                        // runtime, so Gson fills the result with a SupportPublisher rather than a
                        // map.
                        BaseJson<SupportPublisher> json = gson.fromJson(jsonElement,
                                new TypeToken<BaseJson<SupportPublisher>>() {
                                }.getType());
                        return json.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<BaseJson> fetchPublisherSubscriptions(String publisherId, int page) {
        // Returns the unparsed response of the follow call made with publisherId and page.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .follow(publisherId, page);
    }

    @Override
    public Observable<BaseJson> fetchPublisherSummaries(String publisherId, int page) {
        // Returns the unparsed response of the unfollow call made with publisherId and page.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .unfollow(publisherId, page);
    }

    @Override
    public Single<Publisher> loadPublisher(String pid) {
        // A Single has no empty outcome, so an id with no stored row can reach the caller only as
        // an error.
        return publisherDao.getById(pid);
    }

    @Override
    public Maybe<Long> savePublisher(Publisher publisher) {
        // The DAO is called right away when this method runs, and the Maybe it returns is handed
        // back unchanged.
        return publisherDao.insert(publisher);
    }

    @Override
    public Maybe<Integer> updatePublisher(Publisher publisher) {
        return publisherDao.update(publisher);
    }
}
