/*
 * Drives a magazine issue screen. loadMagazine fetches the issue, flattens its columns into typed
 * list items through buildItems and passes them to o_. The publisher id comes from load's
 * arguments, or from the issue's store when none is given. Two publisher paths then run side by
 * side: loadPublisherHeader reads a saved Publisher entity and shows its header, while
 * loadPublisher fetches a SimplePublisher and hands it to loadPublisherResource, which writes it
 * back and shows the header only if publisherLoaded is still false. toggleFavorite and
 * toggleFollow send the opposite of the current state and update o_ and the cached magazine or
 * store once the request succeeds.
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
import com.quavevex.reading.mvp.contract.MagazineModelContract;
import com.quavevex.reading.mvp.contract.MagazineModelContract.MagazineViewContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.magazine.MagazineResource;
import com.quavevex.reading.mvp.model.entity.resource.magazine.MagazineResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * <p> Description:  读刊presenter
 *
 */
@com.jess.arms.a.c.b_2
public class MagazinePresenter extends BasePresenter<MagazineModelContract, MagazineViewContract> {
    /**
     * Passed to each ErrorHandleSubscriber; e() sets it to null along with appManager and
     * application.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.b.d appManager;
    @Inject
    Application application;
    @Inject
    MyRoomDatabase database;
    /**
     * The issue last shown, set by loadMagazine's result or by showMagazine. toggleFavorite keeps
     * its isFav in step after a successful change.
     */
    private MagazineResource magazine;
    /**
     * The publisher on screen, set by loadPublisher's result or taken from the issue in
     * showMagazine. toggleFollow's success path writes its isFollow and needs it to be non-null.
     */
    private SimplePublisher store;
    /**
     * The id and type used for both publisher loads, taken from load's arguments or, when the id
     * is empty, from the loaded issue's store.
     */
    private String resourceId;
    private int resourceType;
    /**
     * 标记出版商信息是否从缓存中加载成功
     */
    private boolean publisherLoaded;

    @Inject
    public MagazinePresenter(MagazineModelContract model, MagazineViewContract rootView) {
        super(model, rootView);
    }

    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public SimplePublisher getStore() {
        return store;
    }

    public MagazineResource getMagazine() {
        return magazine;
    }

    /**
     * Starts the magazine request before recording the publisher id. The magazine result is
     * delivered later on the main thread and reads these fields, so an empty id here lets the
     * issue's own store supply the publisher.
     */
    public void load(String magazineId, String resourceId, int resourceType) {
        this.loadMagazine(magazineId);

        this.resourceId = resourceId;
        this.resourceType = resourceType;

        // With an id given, both publisher loads run alongside the magazine request; with none,
        // they wait for the magazine result.
        if (!TextUtils.isEmpty(this.resourceId)) {
            loadPublisherHeader(this.resourceId);
            loadPublisher(this.resourceId, this.resourceType);
        }
    }

    private void loadPublisherHeader(String resourceId) {
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }

        n_.loadPublisher(resourceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showPublisherLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hidePublisherLoading();
                })
                .compose(com.jess.arms.c.j.a(o_))
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        handlePublisher((Publisher) o);
                    }

                    private void handlePublisher(Publisher publisher) {
                        // Records that the saved entity supplied the header, so
                        // loadPublisherResource's success path will not replace it with network
                        // values. Nothing in this class sets it back to false.
                        publisherLoaded = true;

                        o_.showPublisherHeader(publisher.getHeadImage(),
                                publisher.getImageWidth(),
                                publisher.getImageHeight(),
                                publisher.getPublisherName(),
                                publisher.getMainColor()
                        );
                    }

                    // A failed lookup is ignored, and the header then comes from the network data
                    // in loadPublisherResource.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Reconciles freshly fetched publisher data with the saved entity. Its only caller is
     * loadPublisher, which has already made headImage non-null for the header calls below.
     */
    private void loadPublisherResource(SimplePublisher simplePublisher) {
        if (TextUtils.isEmpty(simplePublisher.getResourceId())) {
            return;
        }
        n_.loadPublisher(simplePublisher.getResourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        handlePublisher((Publisher) o);
                    }

                    private void handlePublisher(Publisher publisher) {
                        // Writes the entity returned by publisher.updatePublisher(simplePublisher)
                        // in the background. The result is ignored and a failure is only printed,
                        // so the screen does not wait on the write.
                        n_.updatePublisher(publisher.updatePublisher(simplePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());

                        if (!publisherLoaded) {
                            ImageResource headImage = simplePublisher.getHeadImage();
                            o_.showPublisherHeader(
                                    headImage.getUrl(),
                                    headImage.getWidth(),
                                    headImage.getHeight(),
                                    simplePublisher.getResourceName(),
                                    simplePublisher.getMainColor()
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The lookup failed here, so a new entity built from the network data is
                        // inserted. Unlike the success path, the header is shown without checking
                        // publisherLoaded.
                        n_.savePublisher(Publisher.makePublisher(simplePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());
                        ImageResource headImage = simplePublisher.getHeadImage();
                        o_.showPublisherHeader(
                                headImage.getUrl(),
                                headImage.getWidth(),
                                headImage.getHeight(),
                                simplePublisher.getResourceName(),
                                simplePublisher.getMainColor()
                        );
                    }
                });
    }

    /**
     * Fetches and shows one issue. The request stays on io, the loading state is shown on the main
     * thread at subscription, and results are delivered on the main thread.
     */
    public void loadMagazine(String magazineId) {
        n_.getMagazine(magazineId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showMagazineLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MagazinePresenter::hideMagazineLoading)
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<MagazineResource>(errorHandler) {
                    @Override
                    public void onNext(MagazineResource o) {
                        handleResource(o);
                    }

                    private void handleResource(MagazineResource resource) {
                        magazine = resource;

                        //封面图地址中的 -l. 替换为 -z.
                        resource.getCoverImage().setUrl(resource.getCoverImageUrl().replace("-l.", "-z."));
                        // The title joins the year, 年第, the issue number and 期, so issue 5 of year
                        // Y reads Y年第5期.
                        String title = resource.getYear() + "年" + "第" + resource.getIssue() + "期";
                        // Only an isFav of exactly 1 shows the issue as a favorite.
                        o_.showMagazineInfo(
                                resource.getCoverImageUrl(),
                                title,
                                resource.getSummary(),
                                resource.getIsFav() == 1);

                        o_.showResourceItems(buildItems(resource));
                        // When load got no publisher id, the issue's store supplies it and both
                        // publisher loads start now. Without a store, no publisher is loaded.
                        if (TextUtils.isEmpty(resourceId) && resource.getStore() != null) {
                            resourceId = resource.getStore().getResourceId();
                            resourceType = resource.getStore().getResourceType();

                            loadPublisherHeader(resourceId);
                            loadPublisher(resourceId, resourceType);
                        }

                        o_.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so the base subscriber's handling is
                        // skipped and only showLoadError reports the message.
                        o_.showLoadError(t.getMessage());
                    }
                });
    }

    private void showMagazineLoading(Disposable disposable) throws Exception {
        o_.showLoading();
    }

    private static void hideMagazineLoading() throws Exception {
    }

    /**
     * fav is the current state: true sends removeFavorite and false sends addFavorite.
     */
    public void toggleFavorite(boolean fav, String resourceId, int resourceType) {
        Observable<BaseJson> observable = fav
                ? n_.removeFavorite(resourceId, resourceType)
                : n_.addFavorite(resourceId, resourceType);

        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showFavoriteLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MagazinePresenter::hideFavoriteLoading)
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson o) {
                        handleFavoriteResult(o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base handling, the view goes back to the unchanged state;
                        // magazine is not touched on failure.
                        o_.setFavorite(fav);
                    }

                    private void handleFavoriteResult(BaseJson json) {
                        // Success flips both the view and the cached issue. For example, fav true
                        // ends with setFavorite(false) and isFav 0.
                        o_.setFavorite(!fav);
                        if (magazine != null) {
                            magazine.setIsFav(fav ? 0 : 1);
                        }
                    }
                });
    }

    private static void showFavoriteLoading(Disposable disposable) throws Exception {
    }

    private static void hideFavoriteLoading() throws Exception {
    }

    /**
     * 读取出版方信息
     */
    private void loadPublisher(String resourceId, int resourceType) {
        // Fetches the publisher, fills in defaults, keeps it in store and starts reconciliation
        // with the saved entity. Errors get only the base subscriber's handling and no view
        // update.
        n_.getPublisher(resourceId, resourceType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<SimplePublisher>(errorHandler) {
                    @Override
                    public void onNext(SimplePublisher o) {
                        handlePublisher(o);
                    }

                    private void handlePublisher(SimplePublisher publisher) {
                        // An empty main color falls back to the app's color_accent string, so the
                        // view and the saved entity both get a color.
                        if (TextUtils.isEmpty(publisher.getMainColor())) {
                            //设置缺省值
                            publisher.setMainColor(o_.getContext().getResources()
                                    .getString(R.string.color_accent));
                        }

                        // An empty ImageResource replaces null, so loadPublisherResource can read
                        // the url, width and height without checks.
                        if (publisher.getHeadImage() == null) {
                            publisher.setHeadImage(new ImageResource());
                        }

                        store = publisher;
                        loadPublisherResource(store);

                        o_.showPublisher(store);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private static void showPublisherLoading(Disposable disposable) throws Exception {
    }

    private static void hidePublisherLoading() throws Exception {
    }

    /**
     * isFollow is the current state: true sends unfollowPublisher and false sends followPublisher.
     */
    public void toggleFollow(boolean isFollow, String resourceId, int resourceType) {
        Observable<BaseJson> observable = isFollow
                ? n_.unfollowPublisher(resourceId, resourceType)
                : n_.followPublisher(resourceId, resourceType);

        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showFollowLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MagazinePresenter::hideFollowLoading)
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson o) {
                        handleFollowResult(o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Codes 2115 and 2116 are handled like a success for the view, which flips
                        // to !isFollow, but store's isFollow stays as it was. Any other error
                        // passes its message to o_.a_, and super.onError is not called.
                        if (t instanceof BusinessException) {
                            BusinessException exception = (BusinessException) t;
                            if (exception.getErrorCode() == 2115 || exception.getErrorCode() == 2116) {
                                o_.setFollowed(!isFollow);
                            } else {
                                o_.a_(t.getMessage());
                            }
                        } else {
                            o_.a_(t.getMessage());
                        }
                    }

                    private void handleFollowResult(BaseJson json) {
                        // Needs store to have been set already by loadPublisher or showMagazine.
                        // For example, isFollow true ends with setFollowed(false) and isFollow 0.
                        o_.setFollowed(!isFollow);
                        store.setIsFollow(isFollow ? 0 : 1);
                    }
                });
    }

    private static void showFollowLoading(Disposable disposable) throws Exception {
    }

    private static void hideFollowLoading() throws Exception {
    }

    /**
     * Shows an issue already in hand without a request. The columns are flattened in order, each
     * entry takes its column name, and the entry whose id equals resourceId gets expand 1. Unlike
     * buildItems, it adds no lead, title or separator items and sets no template types. The
     * resourceId parameter shadows the field, which stays unchanged.
     */
    public void showMagazine(MagazineResource magazine, String resourceId) {
        this.magazine = magazine;
        List<MagazineResourceItem> resources = magazine.getResources();
        List<SimpleResourceItem> list = new ArrayList<>();
        for (MagazineResourceItem item : resources) {
            for (SimpleResourceItem simpleResourceItem : item.getResources()) {
                simpleResourceItem.setColumn(item.getColumn());
                if (TextUtils.equals(simpleResourceItem.getResourceId(), resourceId)) {
                    //标记选中文章
                    simpleResourceItem.setExpand(1);
                }

                list.add(simpleResourceItem);
            }
        }
        // store comes straight from the issue, may be null, and does not get loadPublisher's color
        // and head image defaults.
        this.store = this.magazine.getStore();

        o_.showPublisher(store);
        o_.showMagazineInfo(magazine.getCoverImageUrl(),
                magazine.getYear() + "年" + "第" + magazine.getIssue() + "期",
                magazine.getSummary(),
                magazine.getIsFav() == 1);

        o_.showResourceItems(list);
    }

    /**
     * Flattens the issue into typed display items. There is one lead item (expand 14, type 4).
     * Each column adds a title (type 3) in the store's color, its entries (type 34) tagged with
     * the column, a spacer (expand 6, type 4) after the last entry if that entry has an author,
     * and a divider (type 5) between columns. Column A with two entries ending in an authored one,
     * plus column B with one unauthored entry, gives lead, titleA, a1, a2, spacer, divider,
     * titleB, b1: eight items.
     */
    private List<SimpleResourceItem> buildItems(MagazineResource resource) {
        List<MagazineResourceItem> resources = resource.getResources();
        List<SimpleResourceItem> list = new ArrayList<>();
        // color is null when the issue has no store, so titles and dividers then carry a null main
        // color.
        String color = resource.getStore() != null ? resource.getStore().getMainColor() : null;

        SimpleResourceItem item = new SimpleResourceItem();
        item.setExpand(14);
        item.setTemplateType(4);
        list.add(item);

        // An empty column list returns only the lead item, and a column with no entries adds only
        // its title.
        for (int i = 0; i < resources.size(); i++) {
            MagazineResourceItem magazineResourceItem = resources.get(i);

            //栏目标题
            SimpleResourceItem columnTitle = new SimpleResourceItem();
            columnTitle.setTitle(magazineResourceItem.getColumn());
            columnTitle.setMainColor(color);
            columnTitle.setTemplateType(3);
            list.add(columnTitle);

            List<SimpleResourceItem> magazineResourceItems = magazineResourceItem.getResources();
            for (int j = 0; j < magazineResourceItems.size(); j++) {
                SimpleResourceItem simpleResourceItem = magazineResourceItems.get(j);
                // This changes the issue's own item objects, so magazine afterward holds them with
                // type 34 and the column set.
                simpleResourceItem.setTemplateType(34);
                simpleResourceItem.setColumn(magazineResourceItem.getColumn());
                list.add(simpleResourceItem);
                if (j == magazineResourceItems.size() - 1) {
                    //栏目最后一项有作者时，在其后追加分隔项
                    if (!TextUtils.isEmpty(simpleResourceItem.getAuthor())) {
                        SimpleResourceItem sep = new SimpleResourceItem();
                        sep.setExpand(6);
                        sep.setTemplateType(4);
                        list.add(sep);
                    }
                }
            }

            if (i != resources.size() - 1) {
                //每个栏目列表之间的分隔标记
                SimpleResourceItem horizontalItem = new SimpleResourceItem();
                horizontalItem.setMainColor(color);
                horizontalItem.setTemplateType(5);
                list.add(horizontalItem);
            }
        }
        return list;
    }

    @Override
    public void e() {
        // After this, errorHandler is null, and the loads and toggles that build an
        // ErrorHandleSubscriber read it, so they must not start afterward.
        super.e();

        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }
}
