/*
 * Loads paged lists from n_ and hands them to o_, plus one unpaged publisher list and a call that
 * adds a resource to a group. Four request paths page by offset: refresh passes 0, load-more
 * passes loadedCount, and each map step stores the server total and adds the page size, so
 * loadedCount >= totalCount ends paging. Those counters and dateHeaders are fields shared by all
 * requests, so a load-more must follow a refresh of the same list, and the offset-0 start hooks
 * reset them. One further list pages by cursor, keeping the last item's startId in lastStartId.
 * Before display, helpers reshape items by setting template types and intro text, inserting date
 * headers, or prepending two fixed entries.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.app.manager.UserManager;
import android.text.TextUtils;

import com.quavevex.reading.R;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.app.util.ListUtils;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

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
public class UserResourcePresenter extends BasePresenter<UserResourceContract.UserResourceModel, UserResourceContract.UserResourceView> {

    /**
     * Handed to every ErrorHandleSubscriber built below; e() sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Cursor for the startId-paged list. It is null before first use, reset to empty by refresh,
     * and then set to the startId of the last item shown; a null or empty value makes the next
     * response count as a first page.
     */
    private String lastStartId;
    /**
     * Number of server items received since the last offset-0 request, used as the next load-more
     * offset. It is counted before headers or fixed entries are added, so it follows the server's
     * own positions: a first page of 20 items leaves it at 20, and the next load-more asks for
     * offset 20.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the latest page; compared with loadedCount to decide when onLoadMoreEnd is
     * called.
     */
    private int totalCount = 0;
    /**
     * Formatted dates that already have a header row in the history list. It is kept across pages,
     * so a date spanning two pages gets one header, and only an offset-0 history request clears
     * it.
     */
    private List<String> dateHeaders = new ArrayList<>();

    @Inject
    public UserResourcePresenter(UserResourceContract.UserResourceModel model, UserResourceContract.UserResourceView rootView) {
        super(model, rootView);
    }

    public void refreshFavorites(String typeId) {
        requestFavorites(typeId, 0);
    }

    /**
     * Continues from loadedCount, which all offset-paged requests share, so the offset is right
     * only after refreshFavorites or an earlier loadMoreFavorites for the same list.
     */
    public void loadMoreFavorites(String typeId) {
        requestFavorites(typeId, loadedCount);
    }

    /**
     * The source runs on the io scheduler, and the later subscribeOn puts the subscribe-time hook
     * on the main thread. retryWhen sits above doOnSubscribe, so a retry resubscribes only to the
     * source and the start hook runs once per call. The map step runs on the emitting thread and
     * updates the counters before observeOn moves the list to the main thread.
     */
    private void requestFavorites(final String typeId, int offset) {
        n_.fetchUserResourcesByKey(typeId, offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onFavoritesRequestStart(offset, disposable))
                .map(new Function<BaseResult<UserResourceItem>, List<UserResourceItem>>() {
                    @Override
                    public List<UserResourceItem> apply(BaseResult<UserResourceItem> listBaseResult) throws Exception {
                        // A null item list throws on size() here, and the exception reaches
                        // onError like any failed request.
                        totalCount = listBaseResult.getTotal();
                        loadedCount += listBaseResult.getItems().size();
                        return prepareItems(listBaseResult.getItems());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFavoritesRequestFinish(offset))
                .compose(j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<UserResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<UserResourceItem> resources) {
                        handleItems(resources);
                    }

                    public void handleItems(List<UserResourceItem> items) {
                        // Offset 0 replaces the list and, if nothing came back, also passes the
                        // favorites empty-state string to showEmpty; later offsets append and
                        // report completion.
                        if (offset == 0) {
                            o_.showResources(items);
                            if (items == null || items.size() == 0) {
                                o_.showEmpty(o_.getContext().getString(R.string.text_no_data_favorite));
                            }
                        } else {
                            o_.appendResources(items);
                            o_.onLoadMoreComplete();
                        }

                        // Checked after both branches, so a first page that already holds
                        // everything ends paging at once: a total of 8 with 8 items gives 8 >= 8.
                        if (loadedCount >= totalCount) {
                            o_.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base handling, a failed first page goes to showError and a
                        // failed later page to onLoadMoreFail. A failure before the map step
                        // leaves loadedCount unchanged, so the next load-more repeats the same
                        // offset.
                        super.onError(t);
                        if (offset == 0) {
                            o_.showError(t.getMessage());
                        } else {
                            o_.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread at subscribe time. Only offset 0 calls o_.z_() and zeroes both
     * counters, so the map step of this request starts counting from scratch.
     */
    private void onFavoritesRequestStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            o_.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * Pairs with the start hook. doFinally reaches it after success, error or disposal, and only
     * offset-0 requests call o_.D_().
     */
    private void onFavoritesRequestFinish(int offset) throws Exception {
        if (offset == 0) {
            o_.D_();
        }
    }

    /**
     * Unpaged request that leaves the counters alone. A non-empty list calls o_.D_() before
     * showPublishers, an empty or null list shows the generic no-data string, and an error goes to
     * showError. Its finish hook is empty, so in this method o_.D_() is reached only on the
     * non-empty path.
     */
    public void loadPublishers() {
        n_.fetchSubscribedPublishers()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onPublishersRequestStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPublishersRequestFinish())
                .compose(j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimplePublisher>>(errorHandler) {
                    @Override
                    public void onNext(List<SimplePublisher> resources) {
                        handleItems(resources);
                    }

                    public void handleItems(List<SimplePublisher> items) {
                        if (items != null && items.size() > 0) {
                            o_.D_();
                            o_.showPublishers(items);
                        } else {
                            o_.showEmpty(o_.getContext().getString(R.string.text_no_data));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        o_.showError(t.getMessage());
                    }
                });
    }

    /**
     * Unlike the paged start hooks there is no offset test, so every call reaches o_.z_().
     */
    private void onPublishersRequestStart(Disposable disposable) throws Exception {
        o_.z_();
    }

    private static void onPublishersRequestFinish() throws Exception {

    }

    public void refreshPublishers() {
        requestPublishers(0);
    }

    public void loadMorePublishers() {
        requestPublishers(loadedCount);
    }

    /**
     * Same offset paging as requestFavorites, but items reach the view unchanged through the
     * publisher show and append methods.
     */
    private void requestPublishers(final int offset) {
        n_.fetchPublisherPage(offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onPublishersPageStart(offset, disposable))
                .map(new Function<BaseResult<SimplePublisher>, List<SimplePublisher>>() {
                    @Override
                    public List<SimplePublisher> apply(BaseResult<SimplePublisher> listBaseResult) throws Exception {
                        totalCount = listBaseResult.getTotal();
                        loadedCount += listBaseResult.getItems().size();
                        return listBaseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPublishersPageFinish(offset))
                .compose(j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimplePublisher>>(errorHandler) {
                    @Override
                    public void onNext(List<SimplePublisher> resources) {
                        handleItems(resources);
                    }

                    public void handleItems(List<SimplePublisher> items) {
                        if (offset == 0) {
                            o_.showPublishers(items);
                            if (items == null || items.size() == 0) {
                                // An empty first page reuses the favorites empty-state string.
                                o_.showEmpty(o_.getContext().getString(R.string.text_no_data_favorite));
                            }
                        } else {
                            o_.appendPublishers(items);
                            o_.onLoadMoreComplete();
                        }

                        if (loadedCount >= totalCount) {
                            o_.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (offset == 0) {
                            o_.showError(t.getMessage());
                        } else {
                            o_.onLoadMoreFail();
                        }
                    }
                });
    }

    private void onPublishersPageStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            o_.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void onPublishersPageFinish(int offset) throws Exception {
        if (offset == 0) {
            o_.D_();
        }
    }

    public void refreshResources() {
        requestResources(0);
    }

    public void loadMoreResources() {
        requestResources(loadedCount);
    }

    /**
     * Offset-paged like the others, but a null item list becomes an empty one and the first page
     * gets two fixed entries in front.
     */
    private void requestResources(final int offset) {
        n_.fetchResourcePage(offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onResourcesPageStart(offset, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> listBaseResult) throws Exception {
                        // Unlike the other map steps this handles a null item list, so an empty
                        // response still yields a list and the count grows by 0.
                        List<SimpleResource> result = listBaseResult.getItems() != null
                                ? listBaseResult.getItems() : new ArrayList<>();
                        totalCount = listBaseResult.getTotal();
                        // Counted before the fixed entries are inserted, so they never shift the
                        // next offset: 10 server items give loadedCount 10 and a displayed list of
                        // 12.
                        loadedCount += result.size();
                        // Both inserts go to index 0, so the entry added second ends up first: the
                        // final order is magazineItem, typeItem, then the server items.
                        if (offset == 0) {
                            SimpleResource typeItem = new SimpleResource();
                            typeItem.setResourceName("我订阅的标签");
                            typeItem.setCoverImage(new ImageResource("http://api.reading.example/images/subscribe/2.png"));
                            typeItem.setResourceType(3);
                            result.add(0, typeItem);
                            SimpleResource magazineItem = new SimpleResource();
                            magazineItem.setResourceName("我订阅的专刊");
                            magazineItem.setCoverImage(new ImageResource("http://api.reading.example/images/subscribe/1.png"));
                            magazineItem.setResourceType(8);
                            result.add(0, magazineItem);
                        }
                        return result;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onResourcesPageFinish(offset))
                .compose(j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> items) {
                        handleItems(items);
                    }

                    // There is no empty-state branch, because a first page always carries the two
                    // fixed entries.
                    public void handleItems(List<SimpleResource> items) {
                        if (offset == 0) {
                            o_.showResources(items);
                        } else {
                            o_.appendResources(items);
                            o_.onLoadMoreComplete();
                        }

                        if (loadedCount >= totalCount) {
                            o_.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (offset == 0) {
                            o_.showError(t.getMessage());
                        } else {
                            o_.onLoadMoreFail();
                        }
                    }
                });
    }

    private void onResourcesPageStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            o_.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void onResourcesPageFinish(int offset) throws Exception {
        if (offset == 0) {
            o_.D_();
        }
    }

    /**
     * Clearing the cursor makes every hook below treat the next response as a first page.
     */
    public void refreshResourceItems() {
        lastStartId = "";
        requestResourceItems();
    }

    /**
     * Uses whatever lastStartId the last successful page left. If no page has succeeded yet, the
     * null cursor also counts as a first page.
     */
    public void loadMoreResourceItems() {
        requestResourceItems();
    }

    /**
     * Cursor paging with no offset or counters. TextUtils.isEmpty(lastStartId) decides in each
     * hook whether this is a first page, and handleItems moves the cursor only after the items are
     * shown.
     */
    private void requestResourceItems() {
        n_.fetchResourceItems(lastStartId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onResourceItemsRequestStart(disposable))
                .map(new Function<BaseResult<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(BaseResult<SimpleResourceItem> listBaseResult) throws Exception {
                        // A null item list throws inside prepareResourceItems and reaches onError.
                        return prepareResourceItems(listBaseResult.getItems());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onResourceItemsRequestFinish())
                .compose(j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResourceItem> items) {
                        handleItems(items);
                    }

                    public void handleItems(List<SimpleResourceItem> items) {
                        if (items != null && items.size() > 0) {
                            if (TextUtils.isEmpty(lastStartId)) {
                                o_.showResources(items);
                                o_.D_();
                            } else {
                                o_.appendResources(items);
                                o_.onLoadMoreComplete();
                            }
                            // Advanced after the isEmpty checks above, so those checks refer to
                            // the request just made. If the last item's startId is empty, the next
                            // call is treated as a first page again.
                            lastStartId = items.get(items.size() - 1).getStartId();
                        } else {
                            // An empty page ends paging only for load-more. An empty first page
                            // just calls o_.D_() with no empty-state message.
                            if (TextUtils.isEmpty(lastStartId)) {
                                o_.D_();
                            } else {
                                o_.onLoadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The cursor is not advanced on failure, so the next load-more asks again
                        // from the same startId.
                        if (TextUtils.isEmpty(lastStartId)) {
                            o_.D_();
                            o_.showError(t.getMessage());
                        } else {
                            o_.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Only a first-page request calls o_.z_(); a load-more starts without it.
     */
    private void onResourceItemsRequestStart(Disposable disposable) throws Exception {
        if (TextUtils.isEmpty(lastStartId)) o_.z_();
    }

    private static void onResourceItemsRequestFinish() throws Exception {

    }

    public void refreshHistory() {
        requestHistory(0);
    }

    public void loadMoreHistory() {
        requestHistory(loadedCount);
    }

    /**
     * Offset paging with date headers inserted into each page. Header rows never add to
     * loadedCount, because it grows by the raw item count before insertDateHeaders runs.
     */
    private void requestHistory(final int offset) {
        n_.fetchUserResources(offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onHistoryRequestStart(offset, disposable))
                .map(new Function<BaseResult<UserResourceItem>, List<UserResourceItem>>() {
                    @Override
                    public List<UserResourceItem> apply(BaseResult<UserResourceItem> listBaseResult) throws Exception {
                        totalCount = listBaseResult.getTotal();
                        loadedCount += listBaseResult.getItems().size();
                        return insertDateHeaders(listBaseResult.getItems());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onHistoryRequestFinish(offset))
                .compose(j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<UserResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<UserResourceItem> items) {
                        handleItems(items);
                    }

                    public void handleItems(List<UserResourceItem> items) {
                        if (offset == 0) {
                            o_.showResources(items);
                            if (items == null || items.size() == 0) {
                                o_.showEmpty(o_.getContext().getString(R.string.text_no_data_history));
                            }
                        } else {
                            o_.appendResources(items);
                            o_.onLoadMoreComplete();
                        }

                        if (loadedCount >= totalCount) {
                            o_.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (offset == 0) {
                            o_.showError(t.getMessage());
                        } else {
                            o_.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Clearing dateHeaders at subscribe time, before this request's map step runs, lets the first
     * page emit a header for every date again.
     */
    private void onHistoryRequestStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            dateHeaders.clear();
            o_.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void onHistoryRequestFinish(int offset) throws Exception {
        if (offset == 0) {
            o_.D_();
        }
    }

    /*╔════════════════════════════════════════════════════════════════╗
    ║                       Data Format Utils                        ║
    ╚════════════════════════════════════════════════════════════════╝*/

    private List<UserResourceItem> prepareItems(List<UserResourceItem> resources) {
        // Formats each item in place and returns the same list object.
        for (UserResourceItem item : resources) {
            this.bindItemIntro(item);
        }
        return resources;
    }

    /**
     * Each item is passed to ListUtils.formatItem with true and then given an intro built from its
     * module name. The list is changed in place and returned.
     */
    private List<SimpleResourceItem> prepareResourceItems(List<SimpleResourceItem> items) {
        for (SimpleResourceItem item : items) {
            ListUtils.formatItem(true, item);
            item.setIntro("#订阅的" + item.getModuleName() + "更新");
        }
        return items;
    }

    // Inserts a header item (template 101) before the first item of each date not seen yet;
    // the shifted item is then formatted on the next pass of the loop.
    private List<UserResourceItem> insertDateHeaders(List<UserResourceItem> resources) {
        // The loop reads resources.size() on every pass, so it covers inserted headers too. Trace
        // with items a1 and a2 dated A and b1 dated B: i=0 inserts header A, i=1 and i=2 format a1
        // and a2, i=3 inserts header B before b1, and i=4 formats b1, leaving five rows.
        for (int i = 0; i < resources.size(); i++) {
            UserResourceItem resourceItem = resources.get(i);
            String date = DateFormatter.format(resourceItem.getPubDate());
            if (!this.dateHeaders.contains(date)) {
                this.dateHeaders.add(date);
                UserResourceItem dateHeader = new UserResourceItem();
                dateHeader.setTemplateType(101);
                dateHeader.setResourceName(date);
                resources.add(i, dateHeader);
            } else {
                resourceItem.setPubDate(date);
                this.bindItemIntro(resourceItem);
            }
        }
        return resources;
    }

    /**
     * The template type depends only on whether the cover URL is empty (341) or not (342). The
     * intro comes from resourceType: types 1, 7 and 8 read the store's name, 5 and 6 prefix the
     * author with a label, and any other type uses the bare author. An empty author leaves the
     * intro empty for 5, 6 and the default.
     */
    private void bindItemIntro(UserResourceItem resource) {
        if (TextUtils.isEmpty(resource.getCoverImageUrl()))
            resource.setTemplateType(341);
        else
            resource.setTemplateType(342);
        BasePublisher store = resource.getStore();
        StringBuilder builder = new StringBuilder();
        switch (resource.getResourceType()) {
            case 1:
                // Type 1 also rewrites the name in place, appending a space plus the year and
                // issue joined by fixed label characters, so one item must pass through here only
                // once.
                resource.setResourceName(resource.getResourceName()
                        + " " + resource.getYear() + "年" + resource.getIssue() + "期·目录");
                builder.append("主理人：").append(store.getResourceName());
                break;
            case 5:
                if (!TextUtils.isEmpty(resource.getAuthor())) builder.append("作者：").append(resource.getAuthor());
                break;
            case 6:
                if (!TextUtils.isEmpty(resource.getAuthor())) builder.append("编辑：").append(resource.getAuthor());
                break;
            case 7:
            case 8:
                builder.append("频道：").append(store.getResourceName());
                break;
            default:
                if (!TextUtils.isEmpty(resource.getAuthor())) builder.append(resource.getAuthor());
                break;
        }
        resource.setIntro(builder.toString());
    }

    @Override
    public void e() {
        // The base e() runs first, and then the handler reference is dropped.
        super.e();
        this.errorHandler = null;
    }

    /**
     * This and the next two methods read the UserManager singleton at each call; nothing is cached
     * in the presenter.
     */
    public SimpleUser getUser() {
        return UserManager.getInstance().getUser();
    }

    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLoggedIn();
    }

    /** Adds a resource of the user's to one of the user's article groups. */
    public void addResourceToGroup(String groupId, String resourceId) {
        // Uses mModel and mRootView rather than n_ and o_, has no retry or start and finish hooks,
        // and passes only the view to j.a. A success shows a tip. onError replaces the base
        // handling entirely and shows the throwable's message as a warning.
        mModel.addResourceToGroup(groupId, resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<com.quavevex.reading.mvp.model.entity.base.BaseJson>(errorHandler) {
                    @Override
                    public void onNext(com.quavevex.reading.mvp.model.entity.base.BaseJson json) {
                        mRootView.showMessageTip();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showWarning(t.getMessage());
                    }
                });
    }
}
