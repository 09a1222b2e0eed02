/*
 * Drives a reader screen by loading an article through the model, putting its title and author in
 * front of its content, and keeping the article, its publisher and the book it belongs to in
 * fields that later calls read. Showing an article looks up its publisher in local storage,
 * updates or inserts that record, and themes the view with it; it also flattens the book's table
 * of contents into an ordered map used to find the next chapter. Favorite toggling and saving or
 * restoring the reading position run on the io scheduler. loadArticle must succeed before
 * getArticle, getBookResource or getCatalogItem can return anything, and each loadArticle call
 * clears that state first.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.ReaderContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.database.ReadArticle;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ReaderPresenter extends BasePresenter<ReaderContract.Model, ReaderContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.b.d appManager;

    /**
     * Article shown last, set only when a load succeeds and cleared when a new load starts;
     * toggleFavorite also changes its favorite flag.
     */
    private ArticleResource article;
    private BookResource bookResource;
    /**
     * Publisher of the current article, taken from the article's store when it is shown.
     */
    private SimplePublisher publisher;
    /**
     * Insertion order is catalog order, which getCatalogItem walks to find the next entry. Keys
     * are resource ids, so a repeated id replaces the stored item but keeps the position of its
     * first insertion.
     */
    private LinkedHashMap<String, SimpleResourceItem> catalogItems = new LinkedHashMap<>();

    @Inject
    public ReaderPresenter(ReaderContract.Model model, ReaderContract.View rootView) {
        super(model, rootView);
    }

    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * An empty or null id returns at once and the view is not themed by this call.
     */
    public void loadPublisher(String publisherId) {
        if (TextUtils.isEmpty(publisherId)) {
            return;
        }

        // The io subscribeOn nearest the source runs the lookup off the main thread, while the
        // mainThread subscribeOn placed after doOnSubscribe makes that hook run on the main
        // thread.
        mModel.loadPublisher(publisherId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ReaderPresenter::startLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ReaderPresenter::stopLoading)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new SingleObserver<Publisher>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Publisher publisher) {
                        showPublisher(publisher);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    private void showPublisher(Publisher publisher) {
                        mRootView.updateTheme(publisher.getPublisherId(), publisher.getPublisherType(),
                                publisher.getHeadImage(), publisher.getImageWidth(), publisher.getImageHeight(),
                                publisher.getPublisherName(), publisher.getMainColor());
                    }
                });
    }

    /**
     * Updates the locally stored publisher, or inserts it if none is stored yet,
     * and shows it.
     */
    private void syncPublisher(SimplePublisher simplePublisher) {
        // Without an id there is nothing to look up, so this path does not theme the view.
        if (TextUtils.isEmpty(simplePublisher.getResourceId())) {
            return;
        }

        mModel.loadPublisher(simplePublisher.getResourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Publisher>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Publisher publisher) {
                        syncPublisherData(publisher);
                    }

                    // A failed lookup is treated as no stored record, so a new one built from the
                    // article's publisher is saved. The save runs on its own and the theme update
                    // does not wait for it.
                    @Override
                    public void onError(Throwable e) {
                        mModel.savePublisher(Publisher.makePublisher(simplePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());
                        ImageResource headImage = simplePublisher.getHeadImage();
                        mRootView.updateTheme(
                                simplePublisher.getResourceId(),
                                simplePublisher.getResourceType(),
                                headImage.getUrl(),
                                headImage.getWidth(),
                                headImage.getHeight(),
                                simplePublisher.getResourceName(),
                                simplePublisher.getMainColor());
                    }

                    // The stored record is merged with the article's publisher and written back,
                    // and the view is themed from the article's values rather than the stored
                    // ones.
                    private void syncPublisherData(Publisher publisher) {
                        mModel.updatePublisher(publisher.updatePublisher(simplePublisher))
                                .subscribeOn(Schedulers.io())
                                .subscribe(result -> {}, throwable -> throwable.printStackTrace());
                        ImageResource headImage = simplePublisher.getHeadImage();
                        mRootView.updateTheme(
                                simplePublisher.getResourceId(),
                                simplePublisher.getResourceType(),
                                headImage.getUrl(),
                                headImage.getWidth(),
                                headImage.getHeight(),
                                simplePublisher.getResourceName(),
                                simplePublisher.getMainColor());
                    }
                });
    }

    public void loadArticle(String articleId) {
        // Retries sit upstream of doOnSubscribe, so the state is reset once per call and not again
        // on each retry.
        mModel.fetchArticle(articleId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::resetState)
                .map(new Function<ArticleResource, ArticleResource>() {
                    // Runs on the io thread where the fetch emits, so the content is rebuilt off
                    // the main thread.
                    @Override
                    public ArticleResource apply(ArticleResource articleResource) throws Exception {
                        // Title and author are put in front of the content
                        StringBuilder header = new StringBuilder(articleResource.getResourceName());
                        if (!TextUtils.isEmpty(articleResource.getAuthor())) {
                            // For title "T" and author "A" the header becomes "T，文，A，"; with no
                            // author it is just the title.
                            header.append("，").append("文").append("，").append(articleResource.getAuthor()).append("，");
                        }
                        // The header is joined to the content returned by
                        // ShareUrlBuilder.buildContent, not to the raw content.
                        articleResource.setContent(header.toString() + ShareUrlBuilder.buildContent(articleResource.getContent()));
                        return articleResource;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<ArticleResource>(errorHandler) {
                    @Override
                    public void onNext(ArticleResource articleResource) {
                        showArticle(articleResource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber passes the error to the injected handler before the
                        // view shows the message.
                        super.onError(t);
                        mRootView.showError(t.getMessage());
                    }

                    private void showArticle(ArticleResource articleResource) {
                        article = articleResource;
                        // The store replaces the current publisher only when its id differs, so
                        // the same publisher keeps its existing object.
                        SimplePublisher store = article.getStore();
                        if (store != null &&
                                (publisher == null ||
                                        !TextUtils.equals(publisher.getResourceId(), store.getResourceId()))) {
                            publisher = store;
                        }
                        if (publisher != null) {
                            syncPublisher(publisher);
                        }

                        // The catalog is built only when the article belongs to a book, but the
                        // toolbar is updated in both cases.
                        bookResource = article.getResource();
                        if (bookResource != null) {
                            buildCatalog(bookResource.getResourceType(), bookResource.getResources());
                        }
                        mRootView.updateToolbar(article, bookResource);
                    }
                });
    }

    /**
     * Runs when the load is subscribed, before the fetch, so a failed load leaves every field
     * empty and the getters return null.
     */
    private void resetState(Disposable disposable) throws Exception {
        mRootView.showLoading();
        article = null;
        publisher = null;
        bookResource = null;
        catalogItems.clear();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Numbers the catalog entries in order and indexes them by resource id.
     * Type 1 takes the entries of each item, type 2 takes the item itself or,
     * if it has no id, its sub catalogs.
     */
    private void buildCatalog(int type, List<BookResourceItem> resources) {
        if (resources == null || resources.size() == 0) {
            return;
        }
        // The counter spans all groups, so type 1 with groups of 2 and 3 entries numbers them 1 to
        // 5 in order.
        int index = 0;
        for (BookResourceItem bookResourceItem : resources) {
            if (type == 1) {
                List<SimpleResourceItem> items = bookResourceItem.getResources();
                if (items != null && items.size() > 0) {
                    for (SimpleResourceItem item : items) {
                        index++;
                        item.setIndex(index);
                        catalogItems.put(item.getResourceId(), item);
                    }
                }
            } else if (type == 2) {
                // An item with an id is numbered as one entry; an item without one is a group
                // whose sub catalogs are numbered instead. Types other than 1 and 2 add nothing.
                if (!TextUtils.isEmpty(bookResourceItem.getResourceId())) {
                    index++;
                    bookResourceItem.setIndex(index);
                    catalogItems.put(bookResourceItem.getResourceId(), bookResourceItem);
                } else {
                    List<SimpleResourceItem> subCatalogs = bookResourceItem.getSubCatalogs();
                    if (subCatalogs != null && subCatalogs.size() > 0) {
                        for (SimpleResourceItem item : subCatalogs) {
                            index++;
                            item.setIndex(index);
                            catalogItems.put(item.getResourceId(), item);
                        }
                    }
                }
            }
        }
    }

    /**
     * isFavorite is the state before the toggle and picks the request: fetchArticleRelated when
     * true, fetchArticleResources otherwise.
     */
    public void toggleFavorite(boolean isFavorite, String resourceId) {
        Observable<BaseJson> action;
        if (isFavorite) {
            action = mModel.fetchArticleRelated(resourceId);
        } else {
            action = mModel.fetchArticleResources(resourceId);
        }
        action.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(ReaderPresenter::beginLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ReaderPresenter::finishLoading)
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleFavorite(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the view gets the unchanged state back, so it shows
                        // isFavorite again.
                        mRootView.updateFavorite(isFavorite, resourceId);
                    }

                    private void handleFavorite(BaseJson baseJson) {
                        // Success flips the state; with isFavorite true the view gets false and
                        // the article's flag becomes 0.
                        mRootView.updateFavorite(!isFavorite, resourceId);
                        if (article != null) {
                            article.setIsFav(!isFavorite ? 1 : 0);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The injected references are dropped after the base class has cleaned up.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    private static void startLoading(Disposable disposable) throws Exception {

    }

    private static void stopLoading() throws Exception {

    }

    private static void beginLoading(Disposable disposable) throws Exception {
    }

    private static void finishLoading() throws Exception {
    }

    public ArticleResource getArticle() {
        return article;
    }

    /**
     * Returns the catalog item that follows the one with the given resource id.
     */
    public SimpleResourceItem getCatalogItem(String resourceId) {
        // An empty id or an empty catalog gives null without walking the map.
        if (TextUtils.isEmpty(resourceId) || catalogItems.size() <= 0) {
            return null;
        }
        SimpleResourceItem nextItem = null;
        // Walks entries in insertion order and, once the entry with the given id is found, takes
        // the entry after it. With ids a, b, c, asking for b gives c, while c or an unknown id
        // gives null.
        Iterator<Map.Entry<String, SimpleResourceItem>> iterator = catalogItems.entrySet().iterator();
        while (iterator.hasNext()) {
            // Matches on the item's own id, which equals its key because buildCatalog stores each
            // item under its id.
            if (iterator.next().getValue().getResourceId().equals(resourceId)) {
                if (iterator.hasNext()) {
                    nextItem = iterator.next().getValue();
                }
            }
        }
        return nextItem;
    }

    public BookResource getBookResource(String resourceId) {
        // The book is returned only for the id of the article now loaded, so any other id gives
        // null.
        if (article != null && TextUtils.equals(article.getResourceId(), resourceId)) {
            return bookResource;
        }
        return null;
    }

    public void saveReadProgress(String resourceId, int offsetY) {
        // Stores the resource id with the vertical scroll offset. The callback runs on io and
        // tells the view nothing.
        ReadArticle read = new ReadArticle(resourceId, offsetY);
        mModel.saveReadArticle(read)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        handleSaved(aLong);
                    }

                    private void handleSaved(Long aLong) throws Exception {

                    }
                });
    }

    public void loadReadProgress(String resourceId) {
        // On success the view scrolls the stored article back to its saved offset; the result is
        // delivered on the main thread.
        mModel.loadReadArticle(resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ReadArticle>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ReadArticle readArticle) {
                        showProgress(readArticle);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    private void showProgress(ReadArticle readArticle) {
                        mRootView.restoreScroll(readArticle.getArticleId(), readArticle.getScrollY());
                    }
                });
    }
}
