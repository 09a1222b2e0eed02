/*
 * Supplies book, magazine, resource item and publisher data for a magazine screen, and also reads
 * and writes a local publisher table. The two book fetches call the same book service method with
 * different second arguments and compose the response with the injected rxCache before unwrapping
 * the BookResource. The resource item and publisher fetches go straight to their services. Four
 * methods return raw BaseJson responses from follow, unfollow, collect and uncollect, and the
 * load, save and update methods pass through to the PublisherDao.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.mvp.contract.MagazineContract;
import com.quavevex.reading.mvp.model.api.service.BookService;
import com.quavevex.reading.mvp.model.api.service.PublisherService;
import com.quavevex.reading.mvp.model.api.service.ResourceItemService;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.dao.PublisherDao;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class ResourceModel extends BaseModel implements MagazineContract.ResourceContractModel {

    /**
     * Used only by fetchResourceItems; the other paged calls receive only the caller's page, with
     * no size.
     */
    private static final int pageSize = 20;

    private Gson gson;
    private com.zchu.rxcache.g rxCache;
    private PublisherDao publisherDao;

    @Inject
    public ResourceModel(IRepositoryManager repositoryManager, Gson gson, com.zchu.rxcache.g rxCache, MyRoomDatabase appDatabase) {
        super(repositoryManager);
        this.gson = gson;
        this.rxCache = rxCache;
        this.publisherDao = appDatabase.getPublisherDao();
    }

    @Override
    public Observable<BookResource> fetchBookMagazine(String bookId) {
        // The string passed to rxCache with the type is "getMagazine" followed by the book id, so
        // each id gets its own string; for example, id 42 gives getMagazine42. fetchBook's
        // "getBook" prefix keeps the two strings apart even for the same id. The TypeToken
        // supplies BaseJson<BookResource> as the type.
        return mRepositoryManager.obtainRetrofitService(BookService.class)
                .getBook(bookId, 1)
                .compose(rxCache
                        .b("getMagazine" + bookId,
                                new TypeToken<BaseJson<BookResource>>() {
                                }.getType(),
                                com.zchu.rxcache.c.b_2.h()))
                .map(new com.zchu.rxcache.data.a_2.a_3<>())
                .map(json -> {
                    return extractMagazine(json);
                });
    }

    /**
     * Receives the BaseJson envelope again after the preceding mapping step and keeps only its
     * result; a null result ends the stream with onError.
     */
    private static BookResource extractMagazine(BaseJson<BookResource> json) throws Exception {
        return json.getResult();
    }

    @Override
    public Observable<BookResource> fetchBook(String bookId) {
        // Same chain as fetchBookMagazine, but getBook receives 2 instead of 1 and the string
        // prefix is getBook, so id 42 gives getBook42.
        return mRepositoryManager.obtainRetrofitService(BookService.class)
                .getBook(bookId, 2)
                .compose(rxCache
                        .b("getBook" + bookId,
                                new TypeToken<BaseJson<BookResource>>() {
                                }.getType(),
                                com.zchu.rxcache.c.b_2.h()))
                .map(new com.zchu.rxcache.data.a_2.a_3<>())
                .map(json -> {
                    return extractBook(json);
                });
    }

    private static BookResource extractBook(BaseJson<BookResource> json) throws Exception {
        return json.getResult();
    }

    @Override
    public Observable<BaseResult<SimpleResourceItem>> fetchResourceItems(int page) {
        // Requests one page of items with a fixed first argument and the page size of 20, then
        // keeps only the BaseResult page.
        return mRepositoryManager.obtainRetrofitService(ResourceItemService.class)
                .getResourceItems("5eae6a7a687a400006975991", page, pageSize)
                .map(json -> {
                    return extractResourceItems(json);
                });
    }

    private static BaseResult<SimpleResourceItem> extractResourceItems(BaseJson<BaseResult<SimpleResourceItem>> json) throws Exception {
        return json.getResult();
    }

    @Override
    public Observable<SimplePublisher> fetchSimplePublisher(String publisherId, int page) {
        return mRepositoryManager.obtainRetrofitService(PublisherService.class)
                .getPublisher(publisherId, page)
                .map(new Function<com.google.gson.JsonObject, SimplePublisher>() {
                    @Override
                    public SimplePublisher apply(com.google.gson.JsonObject jsonElement) throws Exception {
                        // The TypeToken subclass keeps BaseJson<SimplePublisher> intact, so Gson
                        // fills the result with a SimplePublisher instead of a map.
                        BaseJson<SimplePublisher> json = gson.fromJson(jsonElement,
                                new TypeToken<BaseJson<SimplePublisher>>() {
                                }.getType());
                        return json.getResult();
                    }
                });
    }

    @Override
    public Observable<BaseJson> fetchResourceSummaries(String resourceId, int page) {
        // This method and the next three each return the raw response of one resource service
        // call, follow, unfollow, collect or uncollect, for the given id, with the caller's page
        // as the second argument.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .follow(resourceId, page);
    }

    @Override
    public Observable<BaseJson> fetchResourceDetails(String resourceId, int page) {
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .unfollow(resourceId, page);
    }

    @Override
    public Observable<BaseJson> fetchResourceLists(String resourceId, int page) {
        // Here the caller's page becomes collect's second argument, where ReaderModel always
        // passes 5.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .collect(resourceId, page);
    }

    @Override
    public Observable<BaseJson> fetchResourceRecommendations(String resourceId, int page) {
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .uncollect(resourceId, page);
    }

    @Override
    public Single<Publisher> loadPublisher(String pid) {
        // A Single has no empty outcome, so a pid with no stored row reaches the caller only as an
        // error.
        return publisherDao.getById(pid);
    }

    @Override
    public Maybe<Long> savePublisher(Publisher publisher) {
        return publisherDao.insert(publisher);
    }

    @Override
    public Maybe<Integer> updatePublisher(Publisher publisher) {
        return publisherDao.update(publisher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, the DAO methods throw NullPointerException as soon as they are called,
        // and fetchSimplePublisher fails only once its mapping step runs.
        this.publisherDao = null;
        this.gson = null;
    }
}
