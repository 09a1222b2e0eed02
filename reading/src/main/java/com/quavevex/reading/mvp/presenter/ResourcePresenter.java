/*
 * Drives a screen that shows one reading resource, either a periodical issue or an article, along
 * with its publisher, its item list, and favorite and follow toggles. Each load builds an RxJava
 * chain that runs the model call on the io scheduler and delivers results on the Android main
 * thread, where an anonymous subscriber passes the data to the view. A resource response can start
 * publisher loading when no publisher id is stored yet. Two chains then run side by side: one
 * reads the locally stored publisher to paint the toolbar, and one fetches publisher details and
 * merges them into, or saves them to, the local database. The bookResource and publisher fields
 * cache the latest objects for the view and for the favorite and follow handlers, and loadedCount
 * and total track paging.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavevex.reading.R;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.BusinessException;
import com.quavevex.reading.mvp.contract.MagazineContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class ResourcePresenter extends BasePresenter<MagazineContract.ResourceContractModel, MagazineContract.ResourceView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    com.jess.arms.b.d appManager;

    @Inject
    MyRoomDatabase roomDatabase;

    /**
     * Latest issue or article, set by the network loads or by the show methods. setFavorite keeps
     * its isFav flag in step with the view when it is non-null.
     */
    private BookResource bookResource;

    /**
     * Publisher details from loadPublisherInfo or from a shown resource's store. applyFollow
     * dereferences it, so setFollow should only succeed after one of those has set it.
     */
    private SimplePublisher publisher;

    /**
     * Number of list items received since the last first-page load. It is also the offset passed
     * by loadNextPage.
     */
    private int loadedCount = 0;
    /**
     * Total item count reported by the last page response. Once loadedCount reaches it, the view
     * is told there is no more data.
     */
    private int total = 0;
    /**
     * Despite the name, this holds the publisher (store) id, not the resource id. Once it is set,
     * the resource callbacks stop starting their own publisher loads.
     */
    private String resourceId;
    /**
     * Type of the publisher stored in resourceId, passed along with it to loadPublisherInfo.
     */
    private int resourceType;

    /**
     * Dependencies are supplied by injection; the model performs data access and the view receives
     * every display call.
     */
    @Inject
    public ResourcePresenter(MagazineContract.ResourceContractModel model, MagazineContract.ResourceView view) {
        super(model, view);
    }

    public SimpleUser getCurrentUser() {

        return UserManager.getInstance().getCurrentUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    /**
     * 获取出版社对象
     */
    public SimplePublisher getPublisher() {
        return publisher;
    }

    /**
     * 获取期刊对象
     */
    public BookResource getBookResource() {
        return bookResource;
    }

    /**
     * 加载资源详情及其出版社
     *
     * @param resourceId 资源ID
     * @param publisherId 出版社ID
     */
    public void loadResourceWithStore(String resourceId,
                                      int resourceType,
                                      String publisherId,
                                      int publisherType) {
        // The resource request is started before the publisher fields are assigned. Its result is
        // delivered through observeOn on the main thread, so this method finishes first and
        // showBook or showResource see the publisher id already set. This stops them from starting
        // a second publisher load.
        this.loadResource(resourceId, resourceType);
        this.resourceId = publisherId;
        this.resourceType = publisherType;
        // With an empty publisher id, nothing loads here. The fields stay empty, so the resource
        // response later fills them from its store and loads the publisher then.
        if (!TextUtils.isEmpty(this.resourceId)) {
            this.loadPublisher(this.resourceId);
            this.loadPublisherInfo(publisherId, publisherType);
        }
    }

    /**
     * 加载库中存储的出版社
     */
    private void loadPublisher(String publisherId) {

        if (TextUtils.isEmpty(publisherId)) {
            return;
        }

        // The model call runs on io. The second subscribeOn makes the doOnSubscribe hook run on
        // the main thread.
        mModel.loadPublisher(publisherId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeSingle(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyPublisher())
                .compose(j.a(mRootView))
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        bindPublisher((Publisher) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void bindPublisher(Publisher o) {

                        // Set before painting so that a later syncPublisher success does not
                        // repaint the toolbar with network data.
                        publisherLoaded = true;
                        Publisher publisher = (Publisher) o;
                        mRootView.showToolbar(publisher.getHeadImage(),
                                publisher.getImageWidth(),
                                publisher.getImageHeight(),
                                publisher.getPublisherName(),
                                publisher.getMainColor());
                    }
                });
    }

    private static void onSubscribeSingle(Disposable disposable) throws Exception {

    }

    /**
     * True once the locally stored publisher has painted the toolbar. It is never reset, so it
     * stays true for the life of this presenter.
     */
    private boolean publisherLoaded;

    /**
     * 将出版社信息同步到本地库
     */
    private void syncPublisher(final SimplePublisher storePublisher) {

        // Without a publisher id there is no record to look up or write, so nothing is synced.
        if (TextUtils.isEmpty(storePublisher.getResourceId())) {
            return;
        }

        mModel.loadPublisher(storePublisher.getResourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                        mergePublisher((Publisher) o);
                    }

                    public void mergePublisher(Publisher o) {

                        // The database update is fire-and-forget on io. Its result is ignored and
                        // failures are only printed, so the toolbar update below does not wait for
                        // it.
                        mModel.updatePublisher(o.updatePublisher(storePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());

                        if (!publisherLoaded) {

                            // applyStorePublisher has already replaced a null head image with an
                            // empty ImageResource, so this object is present on that path.
                            ImageResource headImage = storePublisher.getHeadImage();
                            mRootView.showToolbar(headImage.getUrl(),
                                    headImage.getWidth(),
                                    headImage.getHeight(),
                                    storePublisher.getResourceName(),
                                    storePublisher.getMainColor());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Treats a failed lookup as a missing record and saves a new Publisher
                        // built from the network data. The toolbar is always painted here, because
                        // the local path painted nothing.
                        mModel.savePublisher(Publisher.makePublisher(storePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());

                        ImageResource headImage = storePublisher.getHeadImage();
                        mRootView.showToolbar(headImage.getUrl(),
                                headImage.getWidth(),
                                headImage.getHeight(),
                                storePublisher.getResourceName(),
                                storePublisher.getMainColor());
                    }
                });
    }

    /**
     * 网络加载当前期刊详情
     *
     * @param bookId 刊号ID
     * @param resourceType 展示类型（1=刊,2=文）
     */
    public void loadResource(String bookId, int resourceType) {

        if (resourceType == 1) {

            loadBookDetail(bookId);

        } else if (resourceType == 2) {

            loadResourceDetail(bookId);
        }
    }

    /**
     * Fetches an issue, retrying through RetryWithDelay2. It shows it as cover, title and summary
     * plus a structured list, and starts publisher loading from the issue's store when no
     * publisher id is known yet.
     */
    private void loadBookDetail(String bookId) {

        mModel.fetchBook(bookId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoadingForBook(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyBook())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        showBook((BookResource) o);
                    }

                    // Runs on the main thread. It caches the issue for setFavorite and the getters
                    // before updating the view.
                    public void showBook(BookResource o) {
                        bookResource = o;
                        // Rewrites the cover image's URL by replacing the "-l." segment with
                        // "-z.". Only the first occurrence pattern-matched by replace's literal
                        // text is affected, and every occurrence of it is replaced.
                        o.getCoverImage()
                                .setUrl(o.getCoverImageUrl().replace(
                                        "-l.", "-z."));

                        // The title is the year, then 年第, then the issue number, then 期.
                        String postTitle = o.getYear() + "年第" + o.getIssue() + "期";
                        mRootView.showResourceInfo(o.getCoverImageUrl(),
                                postTitle,
                                o.getSummary(),
                                o.getIsFav() == 1);

                        mRootView.showResourceList(buildBookItems(o));

                        // Only the first response that carries a store fills the publisher fields.
                        // After that, resourceId is non-empty and later responses skip this block.
                        if (TextUtils.isEmpty(resourceId) && o.getStore() != null) {
                            resourceId = o.getStore().getResourceId();
                            resourceType = o.getStore().getResourceType();
                            loadPublisher(resourceId);
                            loadPublisherInfo(resourceId, resourceType);
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showLoadError(e.getMessage());
                    }
                });
    }

    private void showLoadingForBook(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private static void onFinallyBook() throws Exception {
    }

    private static void onFinallyPublisher() throws Exception {
    }

    /**
     * Same flow as loadBookDetail but for an article. It shows the detail layout and a flat item
     * list.
     */
    private void loadResourceDetail(String resourceId) {

        mModel.fetchBookMagazine(resourceId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showLoadingForDetail(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyDetail())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        showResource((BookResource) o);
                    }

                    public void showResource(BookResource o) {

                        bookResource = o;
                        BaseResource tag = null;
                        // Only the first tag is passed to the view; a null or empty tag list
                        // passes null.
                        if (o.getTags() != null && o.getTags().size() > 0) {
                            tag = o.getTags().get(0);
                        }
                        mRootView.showResourceDetail(o.getCoverImageUrl(),
                                o.getResourceName(),
                                o.getSummary(),
                                o.getAuthor(),
                                o.getAuthorInfo(),
                                tag,
                                o.getSourceName(),
                                o.getSourceStore(),
                                o.getIsFav() == 1);
                        mRootView.showResourceList(flattenItems(o));

                        // The outer class name is needed here because the parameter named
                        // resourceId shadows the field of the same name.
                        if (TextUtils.isEmpty(ResourcePresenter.this.resourceId) && o.getStore() != null) {
                            ResourcePresenter.this.resourceId = o.getStore().getResourceId();
                            ResourcePresenter.this.resourceType = o.getStore().getResourceType();
                            loadPublisher(ResourcePresenter.this.resourceId);
                            loadPublisherInfo(ResourcePresenter.this.resourceId, resourceType);
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showLoadError(e.getMessage());
                    }
                });
    }

    private void showLoadingForDetail(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private static void onFinallyDetail() throws Exception {
    }

    public void loadFirstPage() {
        loadItems(0);
    }

    /**
     * Pages by offset, not page number. Example: with a total of 45 and 20 items per response, the
     * calls pass 0, then 20, then 40. After the third response loadedCount is 45, which reaches
     * total, so setNoMoreData is called.
     */
    public void loadNextPage() {
        loadItems(this.loadedCount);
    }

    /**
     * 加载内容条目
     */
    private void loadItems(final int page) {

        mModel.fetchResourceItems(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showItemsLoading(page, disposable))
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return extractItems((BaseResult<SimpleResourceItem>) o);
                    }

                    public List<SimpleResourceItem> extractItems(BaseResult<SimpleResourceItem> data) throws Exception {

                        total = data.getTotal();
                        // Accumulates rather than assigns, so the next loadNextPage offset follows
                        // on from everything already shown.
                        loadedCount += data.getItems().size();
                        return data.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideItemsLoading(page))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        showItems((List<SimpleResourceItem>) o);
                    }

                    public void showItems(List<SimpleResourceItem> o) {
                        if (page == 0) {
                            mRootView.showResourceList(o);
                        } else {
                            mRootView.appendItems(o);
                            mRootView.finishLoadMore();
                        }

                        // A total of zero with no items also meets this check, so an empty first
                        // page marks the list as finished.
                        if (loadedCount >= total) {
                            mRootView.setNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base call lets the injected RxErrorHandler handle the error before
                        // the view shows a list error or a load-more error.
                        super.onError(t);
                        if (page == 0) {
                            mRootView.showListError(t.getMessage());
                        } else {
                            mRootView.showLoadMoreError();
                        }
                    }
                });
    }

    /**
     * Runs at subscription on the main thread. For a first load it zeroes the counters before the
     * map can add the new response to them.
     */
    private void showItemsLoading(int page, Disposable disposable) throws Exception {
        if (page == 0) {
            mRootView.showLoading();
            loadedCount = 0;
            total = 0;
        }
    }

    private void hideItemsLoading(int page) throws Exception {
        if (page == 0) {
            mRootView.hideLoading();
        }
    }

    /**
     * 设置收藏
     */
    public void setFavorite(boolean isFavorite, String resourceId, int resourceType) {

        Observable observable;
        if (isFavorite) {
            observable = mModel.fetchResourceRecommendations(resourceId, resourceType);
        } else {
            observable = mModel.fetchResourceLists(resourceId, resourceType);
        }

        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onSubscribeFavorite((Disposable) disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyFavorite())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        applyFavorite((BaseJson) o);
                    }

                    public void applyFavorite(BaseJson o) {

                        // On success the view and the cached bookResource both take the inverted
                        // state: 1 when it becomes a favorite, 0 when it stops being one.
                        mRootView.setFavorite(!isFavorite);
                        if (bookResource != null) {
                            bookResource.setIsFav(!isFavorite ? 1 : 0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);

                        // On failure the view is set back to the state held before the toggle.
                        mRootView.setFavorite(isFavorite);
                    }
                });
    }

    private static void onSubscribeFavorite(Disposable disposable) throws Exception {

    }

    private static void onFinallyFavorite() throws Exception {

    }

    /**
     * 获取出版社详情
     *
     * @param publisherId 出版社ID
     * @param publisherType  期刊类型
     */
    private void loadPublisherInfo(String publisherId, int publisherType) {

        mModel.fetchSimplePublisher(publisherId, publisherType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        applyStorePublisher((SimplePublisher) o);
                    }

                    public void applyStorePublisher(SimplePublisher o) {
                        if (TextUtils.isEmpty(o.getMainColor())) {
                            // Needs the view's activity to read the color_accent string resource,
                            // so the view must still be attached when this runs.
                            o.setMainColor(mRootView.getActivity()
                                    .getResources()
                                    .getString(R.string.color_accent));
                        }

                        if (o.getHeadImage() == null) {
                            // Gives syncPublisher a non-null head image, so its getUrl, getWidth
                            // and getHeight calls have an object to read.
                            o.setHeadImage(new ImageResource());
                        }

                        // The field is assigned before syncPublisher so that the unqualified
                        // publisher in the next two calls refers to this new object.
                        ResourcePresenter.this.publisher = o;
                        syncPublisher(publisher);

                        mRootView.showPublisher(publisher);
                    }

                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                    }
                });
    }

    /**
     * @param publisherId 出版社ID
     * @param publisherType 期刊资源类型
     */
    public void setFollow(boolean isFollow, String publisherId, int publisherType) {

        Observable observable;
        if (isFollow) {
            observable = mModel.fetchResourceSummaries(publisherId, publisherType);
        } else {
            observable = mModel.fetchResourceDetails(publisherId, publisherType);
        }

        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onSubscribeFollow((Disposable) disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyFollow())
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                        applyFollow((BaseJson) o);
                    }

                    public void applyFollow(BaseJson o) {

                        mRootView.setFollowState(!isFollow);
                        // Requires publisher to be non-null, as set by loadPublisherInfo,
                        // showBookResource or showOtherResource.
                        publisher.setIsFollow(!isFollow ? 1 : 0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike the other handlers, this one does not call the base onError, so
                        // the injected error handler never sees follow failures.
                        if (t instanceof BusinessException) {
                            BusinessException businessException = (BusinessException) t;
                            // These two error codes flip the view's follow state just as success
                            // does, but they leave publisher's follow flag unchanged. Any other
                            // error shows a message instead.
                            if (businessException.getErrorCode() == 2115 ||
                                    businessException.getErrorCode() == 2116) {
                                mRootView.setFollowState(!isFollow);
                            } else {
                                mRootView.showFollowError(t.getMessage());
                            }
                        } else {
                            mRootView.showFollowError(t.getMessage());
                        }
                    }
                });
    }

    private static void onSubscribeFollow(Disposable disposable) throws Exception {

    }

    private static void onFinallyFollow() throws Exception {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are cleared after the base teardown so this presenter no longer
        // holds them once destroyed.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 展示期刊的内容
     *
     * @param editResourceId 需要展开的条目ID
     */
    public void showBookResource(BookResource bookResource, String editResourceId) {

        if (bookResource == null) {
            return;
        }

        // The cached issue and publisher are replaced, so later setFavorite and setFollow calls
        // act on the data passed in here.
        this.bookResource = bookResource;
        List<BookResourceItem> catalogs = bookResource.getResources();
        List<SimpleResourceItem> catalogItems = new ArrayList<>();
        if (catalogs != null && catalogs.size() > 0) {
            for (BookResourceItem item : catalogs) {
                List<SimpleResourceItem> resources = item.getResources();
                if (resources != null && resources.size() > 0) {
                    for (SimpleResourceItem resource : resources) {
                        resource.setColumn(item.getColumn());
                        if (TextUtils.equals(resource.getResourceId(), editResourceId)) {
                            resource.setExpand(1);
                        }
                        catalogItems.add(resource);
                    }
                }
            }
        }
        // The publisher comes straight from the issue's store, without loadPublisherInfo's default
        // color and image filling or database sync.
        this.publisher = bookResource.getStore();
        mRootView.showPublisher(this.publisher);

        mRootView.showResourceInfo(bookResource.getCoverImageUrl(),
                bookResource.getYear() + "年" + bookResource.getIssue() + "期",
                bookResource.getSummary(),
                bookResource.getIsFav() == 1);

        mRootView.showResourceList(catalogItems);
    }

    /**
     * 展示文章资源的内容
     *
     * @param editResourceId 需要展开的条目ID
     */
    public void showOtherResource(BookResource bookResource, String editResourceId) {

        if (bookResource == null) {
            return;
        }

        this.bookResource = bookResource;
        List<BookResourceItem> catalogs = bookResource.getResources();
        List<SimpleResourceItem> catalogItems = new ArrayList<>();
        if (catalogs != null && catalogs.size() > 0) {
            for (BookResourceItem item : catalogs) {
                if (!TextUtils.isEmpty(item.getResourceId())) {
                    // A catalog with an id is added as a whole and its sub-catalogs are skipped.
                    // Adding it to this list requires BookResourceItem to be a kind of
                    // SimpleResourceItem.
                    catalogItems.add(item);
                    continue;
                }
                List<SimpleResourceItem> resources = item.getSubCatalogs();
                if (resources != null && resources.size() > 0) {
                    for (SimpleResourceItem resource : resources) {
                        if (TextUtils.equals(resource.getResourceId(), editResourceId)) {
                            resource.setExpand(1);
                        }
                        catalogItems.add(resource);
                    }
                }
            }
        }

        this.publisher = bookResource.getStore();
        mRootView.showPublisher(this.publisher);
        // No tag is passed, unlike showResource, which passes the first of the resource's tags.
        mRootView.showResourceDetail(bookResource.getCoverImageUrl(),
                bookResource.getResourceName(),
                bookResource.getSummary(),
                bookResource.getAuthor(),
                bookResource.getAuthorInfo(),
                null,
                bookResource.getSourceName(),
                bookResource.getSourceStore(),
                bookResource.getIsFav() == 1);
        mRootView.showResourceList(catalogItems);
    }

    /**
     * 创建期刊内容的显示列表
     */
    private List<SimpleResourceItem> buildBookItems(BookResource bookResource) {

        List<BookResourceItem> catalogs = bookResource.getResources();
        List<SimpleResourceItem> list = new ArrayList<>();

        // Only a null catalog list returns an empty list. An empty but non-null list still returns
        // the single header row.
        if (catalogs == null) {
            return list;
        }

        // Expects the issue to carry a store whenever it has catalogs, because the main color is
        // read from it.
        String mainColor = bookResource.getStore().getMainColor();

        SimpleResourceItem headerItem = new SimpleResourceItem();
        headerItem.setExpand(14);
        headerItem.setTemplateType(4);
        list.add(headerItem);

        for (int i = 0; i < catalogs.size(); i++) {
            BookResourceItem catalog = catalogs.get(i);
            SimpleResourceItem catalogItem = new SimpleResourceItem();
            catalogItem.setTitle(catalog.getColumn());
            catalogItem.setMainColor(mainColor);
            catalogItem.setTemplateType(3);
            list.add(catalogItem);

            // Each catalog is expected to have a resources list, which is read without a null
            // check.
            List<SimpleResourceItem> resources = catalog.getResources();
            for (int j = 0; j < resources.size(); j++) {
                SimpleResourceItem item = resources.get(j);
                item.setTemplateType(34);
                item.setColumn(catalog.getColumn());
                list.add(item);
                // The footer depends only on the last item of a catalog having an author.
                if (j == resources.size() - 1) {
                    if (!TextUtils.isEmpty(item.getAuthor())) {
                        SimpleResourceItem footerItem = new SimpleResourceItem();
                        footerItem.setExpand(6);
                        footerItem.setTemplateType(4);
                        list.add(footerItem);
                    }
                }
            }
            // Dividers go between catalogs only, so n catalogs produce n minus 1 dividers.
            if (i != catalogs.size() - 1) {
                SimpleResourceItem dividerItem = new SimpleResourceItem();
                dividerItem.setMainColor(mainColor);
                dividerItem.setTemplateType(5);
                list.add(dividerItem);
            }
        }
        return list;
    }

    /**
     * 获取内容文章
     */
    private List<SimpleResourceItem> flattenItems(BookResource bookResource) {

        List<BookResourceItem> catalogs = bookResource.getResources();
        List<SimpleResourceItem> items = new ArrayList<>();

        if (catalogs == null) {
            return items;
        }

        for (int i = 0; i < catalogs.size(); i++) {
            BookResourceItem catalog = catalogs.get(i);
            if (!TextUtils.isEmpty(catalog.getResourceId())) {
                items.add(catalog);
                continue;
            }
            List<SimpleResourceItem> subResources = catalog.getSubCatalogs();
            if (subResources != null && subResources.size() > 0) {
                for (SimpleResourceItem subResource : subResources) {
                    items.add(subResource);
                }
            }
        }
        return items;
    }
}
