/*
 * Supplies magazine, publisher and follow/favorite data as RxJava streams. Remote calls go through
 * API interfaces obtained with a.a, and local publisher calls go through a PublisherDao taken from
 * MyRoomDatabase in the constructor. Only getMagazine and getPublisher add steps to the remote
 * stream, and the DAO's Single or Maybe is returned as is. No method here picks a scheduler, so
 * callers choose the threads. v_ clears the DAO and gson, so the methods that use them must run
 * before it.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.mvp.contract.MagazineModelContract;
import com.quavevex.reading.mvp.model.api.service.MagazineApi;
import com.quavevex.reading.mvp.model.api.service.PublisherApi;
import com.quavevex.reading.mvp.model.api.service.PublisherFollowApi;
import com.quavevex.reading.mvp.model.dao.PublisherDao;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.magazine.MagazineResource;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * <p> Description: 报刊 Model
 *
 */
@com.jess.arms.a.c.b_2
public class MagazineModel extends BaseModel implements MagazineModelContract {

    /**
     * Used only by getPublisher, to parse the raw JsonElement response into
     * BaseJson<SimplePublisher>.
     */
    private Gson gson;

    private com.zchu.rxcache.g rxCache;

    private PublisherDao publisherDao;

    @Inject
    public MagazineModel(com.jess.arms.integration.IRepositoryManager repositoryManager, Gson gson, com.zchu.rxcache.g rxCache, MyRoomDatabase appDatabase) {
        super(repositoryManager);
        this.gson = gson;
        this.rxCache = rxCache;
        this.publisherDao = appDatabase.getPublisherDao();
    }

    @Override
    public Observable<MagazineResource> getMagazine(String resourceId) {
        // The response passes through rxCache.b under a key made of "getMagazine" plus the id (id
        // "m7" gives "getMagazinem7") and typed as BaseJson<MagazineResource>. The two map steps
        // then reduce it to the bare MagazineResource.
        return a.a(MagazineApi.class)
                .getMagazine(resourceId, 1)
                .compose(rxCache.b("getMagazine" + resourceId,
                        new TypeToken<BaseJson<MagazineResource>>() {
                        }.getType(),
                        com.zchu.rxcache.c.b_2.h()))
                .map(new com.zchu.rxcache.data.a_2.a_3<>())
                .map(MagazineModel::extractResult);
    }

    /**
     * Unwraps the payload with an unchecked cast, so a result of another type fails the stream
     * with ClassCastException. A null result fails it too, because RxJava 2's map rejects null
     * values.
     */
    private static MagazineResource extractResult(BaseJson json) throws Exception {
        return (MagazineResource) json.getResult();
    }

    @Override
    public Observable<SimplePublisher> getPublisher(String resourceId, int resourceType) {
        // The API emits an untyped value, which the mapper casts to JsonElement. Any other type
        // fails the stream with ClassCastException.
        return a.a(PublisherApi.class)
                .getPublisher(resourceId, resourceType)
                .map(new Function<Object, SimplePublisher>() {
                    @Override
                    public SimplePublisher apply(Object jsonElement) throws Exception {
                        return parsePublisher((JsonElement) jsonElement);
                    }

                    public SimplePublisher parsePublisher(JsonElement jsonElement) throws Exception {
                        // The TypeToken keeps the generic SimplePublisher type, so gson builds the
                        // payload as a SimplePublisher and not as a map.
                        BaseJson json = gson.fromJson(jsonElement, new TypeToken<BaseJson<SimplePublisher>>() {
                        }.getType());
                        return (SimplePublisher) json.getResult();
                    }
                });
    }

    @Override
    public Observable<BaseJson> unfollowPublisher(String resourceId, int resourceType) {
        // The follow and favorite calls return the raw BaseJson stream with no mapping, and
        // callers judge success from it.
        return a.a(PublisherFollowApi.class)
                .unfollowPublisher(resourceId, resourceType);
    }

    @Override
    public Observable<BaseJson> followPublisher(String resourceId, int resourceType) {
        return a.a(PublisherFollowApi.class)
                .followPublisher(resourceId, resourceType);
    }

    @Override
    public Observable<BaseJson> removeFavorite(String resourceId, int resourceType) {
        return a.a(PublisherFollowApi.class)
                .removeFavorite(resourceId, resourceType);
    }

    @Override
    public Observable<BaseJson> addFavorite(String resourceId, int resourceType) {
        return a.a(PublisherFollowApi.class)
                .addFavorite(resourceId, resourceType);
    }

    @Override
    public Single<Publisher> loadPublisher(String resourceId) {
        return publisherDao.getById(resourceId);
    }

    @Override
    public Maybe<Long> savePublisher(Publisher store) {
        return publisherDao.insert(store);
    }

    @Override
    public Maybe<Integer> updatePublisher(Publisher store) {
        return publisherDao.update(store);
    }

    @Override
    public void v_() {
        super.v_();
        // After the base teardown the DAO and gson are dropped while rxCache is kept. The
        // DAO-backed methods and getPublisher's parsing need these fields, so they must not run
        // after this.
        this.publisherDao = null;
        this.gson = null;
    }
}
