/*
 * Provides the website screen's data from two sources: a list of columns requested over the
 * network through a cache service, and user-saved website publishers kept in a local table. The
 * column request is built but handed on unsubscribed to the cache service, whose Reply wraps a
 * JsonObject that is then parsed with the injected Gson. The DAO is taken from the database once
 * in the constructor and shared by the save and load methods. onDestroy nulls every field, so the
 * model must not be used after it.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.mvp.contract.WebsiteContract;
import com.quavevex.reading.mvp.model.api.cache.CacheProxyFactory;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.dao.UserWebsitePublisherDao;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.Reply;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class MainWebsiteModel extends BaseModel implements WebsiteContract.MainWebsiteContractModel {

    private Gson gson;
    private com.zchu.rxcache.g rxCache;
    private UserWebsitePublisherDao websitePublisherDao;

    @Inject
    public MainWebsiteModel(IRepositoryManager repositoryManager, Gson gson, com.zchu.rxcache.g rxCache, MyRoomDatabase appDatabase) {
        super(repositoryManager);
        this.gson = gson;
        this.rxCache = rxCache;
        this.websitePublisherDao = appDatabase.getUserWebsitePublisherDao();
    }

    @Override
    public Observable<List<ColumnResource>> fetchColumns() {
        // Observable.just wraps the request Observable itself without subscribing to it, so
        // flatMap can pass the not-yet-started request on to the cache service's getColumns.
        return Observable
                .just(mRepositoryManager.obtainRetrofitService(ResourceService.class)
                        .getColumns("5dde2371dd3c1300841729e7", 0, Integer.MAX_VALUE))
                .flatMap(new Function<Observable<com.google.gson.JsonObject>, ObservableSource<List<ColumnResource>>>() {
                    @Override
                    public ObservableSource<List<ColumnResource>> apply(Observable<com.google.gson.JsonObject> observable) throws Exception {
                        return fetchColumnsFromCache(observable);
                    }

                    private ObservableSource<List<ColumnResource>>
                    fetchColumnsFromCache(Observable<com.google.gson.JsonObject> observable) throws Exception {
                        return MainWebsiteModel.this.mRepositoryManager
                                .obtainCacheService(CacheProxyFactory.class)
                                .getColumns(observable)
                                .map(new Function<Reply<com.google.gson.JsonObject>, List<ColumnResource>>() {
                                    @Override
                                    public List<ColumnResource> apply(Reply<com.google.gson.JsonObject> reply) throws Exception {
                                        // reply.getData() is the JsonObject carried by the cache
                                        // Reply; the TypeToken subclass keeps the full nested
                                        // generic type, so Gson builds ColumnResource items
                                        // instead of maps.
                                        BaseJson<BaseResult<ColumnResource>> json = gson.fromJson(reply.getData(),
                                                new TypeToken<BaseJson<BaseResult<ColumnResource>>>() {
                                                }.getType());
                                        // A response with no items list gets an empty list, so
                                        // subscribers always receive a list, even an empty one,
                                        // and never a null that map could not emit.
                                        if (json.getResult().getItems() == null) {
                                            json.getResult().setItems(new ArrayList<>());
                                        }
                                        return json.getResult().getItems();
                                    }
                                });
                    }
                });
    }

    @Override
    public Maybe<Long> saveWebsitePublisher(UserWebsitePublisher publisher) {
        return websitePublisherDao.insert(publisher);
    }

    @Override
    public Observable<List<UserWebsitePublisher>> loadWebsitePublishers() {
        // Observable.create defers the DAO query until subscription, and the query then runs on
        // the subscribing thread, so callers choose that thread with subscribeOn.
        return Observable
                .create(emitter -> emitWebsitePublishers(emitter));
    }

    /**
     * Emits the whole table as one list and then completes; an exception thrown by getAll escapes
     * this callback, and Observable.create turns it into onError.
     */
    private void emitWebsitePublishers(ObservableEmitter<List<UserWebsitePublisher>> emitter) throws Exception {
        emitter.onNext(websitePublisherDao.getAll());
        emitter.onComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadWebsitePublishers reads the DAO field only when it is subscribed, so a subscription
        // made after this call fails with NullPointerException.
        this.gson = null;
        this.rxCache = null;
        this.websitePublisherDao = null;
    }
}
