/*
 * Drives a screen that shows one article group of one of four kinds (cover, editor, user or tag)
 * and pages more entries into it, using the model's observables and pushing each result to the
 * view. Every request subscribes on the io scheduler, retries through RetryWithDelay2 and delivers
 * on the main thread into an ErrorHandleSubscriber that calls the view. Each group loader stores
 * the group it loads in currentResource, which updateResourceDetails and the follow and favorite
 * toggles later edit. loadedCount and totalCount form one paging cursor shared by the user, tag,
 * comment, item and resource-page loaders, so a load that resets them has to come before any call
 * that continues from them.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.GroupArticleContract;
import com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.CoverArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.EditorArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.TagArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.UserArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.b_2
public class GroupArticlePresenter extends BasePresenter<GroupArticleContract.Model, GroupArticleView> {
    /**
     * Handed to every ErrorHandleSubscriber below and cleared in onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.b.d imageLoader;
    @Inject
    Application application;

    /**
     * Last group delivered by a group loader, and null until one succeeds. updateResourceDetails
     * dereferences it without a check, while the two toggles check it for null.
     */
    private SimpleResource currentResource;
    /**
     * Resources of the last user group, held back until loadComments pages through to the end and
     * then passed to showResources.
     */
    private List<SimpleResource> resources;
    /**
     * Paging cursor holding the number of entries loaded so far; it is sent as the offset of the
     * next comment, item or resource page.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the latest response; paging stops once loadedCount reaches it.
     */
    private int totalCount = 0;

    /**
     * The fields mModel and mRootView used throughout come from the base class, which receives the
     * model and view here.
     */
    @Inject
    public GroupArticlePresenter(GroupArticleContract.Model contract, GroupArticleView view) {
        super(contract, view);
    }

    /**
     * Reads straight from the UserManager singleton; the presenter keeps no user state of its own.
     */
    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public SimpleResource getCurrentResource() {
        return currentResource;
    }

    /**
     * Applies edits to the current group and redraws only when a value changed. TextUtils.equals
     * treats two nulls as equal. It needs currentResource and its cover image object to be
     * non-null. Example: with the same url and title but a new summary, only summary is set and
     * showResource runs once.
     */
    public void updateResourceDetails(String url, String title, String summary) {
        boolean dirty = false;
        if (!TextUtils.equals(currentResource.getCoverImageUrl(), url)) {
            currentResource.getCoverImage().setUrl(url);
            dirty = true;
        }
        if (!TextUtils.equals(currentResource.getResourceName(), title)) {
            currentResource.setResourceName(title);
            dirty = true;
        }
        if (!TextUtils.equals(currentResource.getSummary(), summary)) {
            currentResource.setSummary(summary);
            dirty = true;
        }

        if (dirty) {
            mRootView.showResource(currentResource);
        }
    }

    /**
     * Loads a cover group, keeps it as currentResource, prepares its articles and shows its
     * resources at once. It neither resets nor advances loadedCount and totalCount.
     */
    public void loadCoverGroup(String resourceId, int resourceType) {
        mModel.fetchCoverGroup(resourceId, resourceType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe sits after retryWhen, so showLoading fires once per call, not
                    // once per retry. The later subscribeOn(mainThread) makes this callback run on
                    // the main thread, while the earlier subscribeOn(io) keeps the request itself
                    // on io.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<CoverArticleGroup>(errorHandler) {
                    @Override
                    public void onNext(CoverArticleGroup coverArticleGroup) {
                        handleCover(coverArticleGroup);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Does not call super.onError, unlike the paging loaders, so the error
                        // reaches only the view. hideLoading runs only on the success path.
                        mRootView.showLoadError();
                    }

                    public void handleCover(CoverArticleGroup article) {
                        // currentResource is set before anything is shown, so later edits and
                        // toggles act on this group.
                        currentResource = article;
                        mRootView.showResource(currentResource);
                        mRootView.setArticles(prepareItems(article.getArticles()));
                        mRootView.showResources(article.getResources());
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Loads an editor group whose resources are columns. buildColumnItems flattens them into the
     * article list using the group's main color. Like the cover loader, it leaves the paging
     * counters alone.
     */
    public void loadEditorGroup(String code, int type) {
        mModel.fetchEditorGroup(code, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<EditorArticleGroup>(errorHandler) {
                    @Override
                    public void onNext(EditorArticleGroup article) {
                        handleEditor(article);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadError();
                    }

                    public void handleEditor(EditorArticleGroup editorArticleGroup) {
                        currentResource = editorArticleGroup;
                        mRootView.showResource(currentResource);
                        // currentResource was assigned on the line above, so getMainColor reads
                        // this group's own color.
                        mRootView.setArticles(buildColumnItems(currentResource.getMainColor(), editorArticleGroup.getResources()));
                        mRootView.hideLoading();
                    }
                });
    }

    public void loadUserGroup(String userId, int type) {
        mModel.fetchUserGroup(userId, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                    // Reset once per call, so a reload never continues from an earlier group's
                    // cursor.
                    loadedCount = totalCount = 0;
                })
                .map(new Function<UserArticleGroup, UserArticleGroup>() {
                    @Override
                    public UserArticleGroup apply(UserArticleGroup articleGroup) throws Exception {
                        // Seeds the cursor from the first response. For example, 20 articles with
                        // an articles count of 35 give loadedCount 20 and totalCount 35, so
                        // loadComments can fetch more.
                        loadedCount = articleGroup.getArticles().size();
                        totalCount = articleGroup.getArticlesCount();
                        return articleGroup;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<UserArticleGroup>(errorHandler) {
                    @Override
                    public void onNext(UserArticleGroup resourceInfo) {
                        handleUser(resourceInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadError();
                    }

                    public void handleUser(UserArticleGroup userArticleGroup) {
                        currentResource = userArticleGroup;
                        mRootView.showResource(currentResource);
                        mRootView.setArticles(prepareItems(userArticleGroup.getArticles()));
                        // Kept for loadComments, which shows them only when paging reaches the
                        // end.
                        resources = userArticleGroup.getResources();
                        // 如果当前已经加载了所有资源了，则显示完毕状态
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                            mRootView.showResources(resources);
                        }
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Requests the tag group and its first item page at offset 0 together. zip waits for both and
     * merges the page into the group. An error in either one fails the pair, and the retry
     * resubscribes both.
     */
    public void loadTagGroup(String tagName, int type) {
        Observable.zip(
                mModel.fetchTagGroup(tagName, type),
                mModel.fetchGroupItems(tagName, 0),
                new BiFunction<TagArticleGroup, BaseResult<SimpleResourceItem>, TagArticleGroup>() {
                    @Override
                    public TagArticleGroup apply(TagArticleGroup tagArticleGroup, BaseResult<SimpleResourceItem> resourceItemBaseResult) throws Exception {
                        // The item page's total, not anything from the group response, becomes the
                        // group total that later feeds totalCount.
                        tagArticleGroup.setTotal(resourceItemBaseResult.getTotal());
                        tagArticleGroup.setArticles(prepareItems(resourceItemBaseResult.getItems()));
                        return tagArticleGroup;
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                    loadedCount = totalCount = 0;
                })
                .map(new Function<TagArticleGroup, TagArticleGroup>() {
                    @Override
                    public TagArticleGroup apply(TagArticleGroup tagArticleGroup) throws Exception {
                        totalCount = tagArticleGroup.getTotal();
                        // loadedCount comes from the merged group's getSize(), and loadResources
                        // continues from that offset.
                        loadedCount = tagArticleGroup.getSize();
                        return tagArticleGroup;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<TagArticleGroup>(errorHandler) {
                    @Override
                    public void onNext(TagArticleGroup resourceInfo) {
                        handleTag(resourceInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadError();
                    }

                    public void handleTag(TagArticleGroup articleGroup) {
                        currentResource = articleGroup;
                        mRootView.showResource(currentResource);
                        // The articles were already prepared inside the zip function, so they are
                        // passed on as they are.
                        mRootView.setArticles(articleGroup.getArticles());
                        // 如果当前已经加载了所有资源了，则显示完毕状态
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                        mRootView.hideLoading();
                    }
                });
    }

    public void loadComments(String resourceId) {
        // Fetches the next comment page from offset loadedCount. Each page overwrites totalCount
        // with its own total and advances loadedCount by its size. Example: after a user group
        // loaded 20 of 35, a page of 15 makes loadedCount 35, which ends paging and shows the held
        // resources.
        mModel.fetchGroupComments(resourceId, loadedCount)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .map(new Function<BaseResult<ResourceItemComment>, List<ResourceItemComment>>() {
                    @Override
                    public List<ResourceItemComment> apply(BaseResult<ResourceItemComment> resourceItemCommentBaseResult) throws Exception {
                        totalCount = resourceItemCommentBaseResult.getTotal();
                        loadedCount += resourceItemCommentBaseResult.getItems().size();
                        return prepareItems(resourceItemCommentBaseResult.getItems());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ResourceItemComment>>(errorHandler) {
                    @Override
                    public void onNext(List<ResourceItemComment> comments) {
                        handleComments(comments);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the RxErrorHandler before the view
                        // marks the page as failed. The counters only move inside map, so a failed
                        // request leaves the offset where it was.
                        super.onError(t);
                        mRootView.onLoadMoreFail();
                    }

                    public void handleComments(List<ResourceItemComment> comments) {
                        // Appends rather than replaces, since the earlier pages are already on
                        // screen.
                        mRootView.addArticles(comments);
                        mRootView.onLoadMoreComplete();
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                            mRootView.showResources(resources);
                        }
                    }
                });
    }

    public void loadResources(String resourceId) {
        // Pages group items the same way loadComments pages comments, continuing from the shared
        // cursor, for example after loadTagGroup. Reaching the end only stops load-more.
        mModel.fetchGroupItems(resourceId, loadedCount)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .map(new Function<BaseResult<SimpleResourceItem>, List<SimpleResourceItem>>() {
                    @Override
                    public List<SimpleResourceItem> apply(BaseResult<SimpleResourceItem> resourceItemBaseResult) throws Exception {
                        totalCount = resourceItemBaseResult.getTotal();
                        loadedCount += resourceItemBaseResult.getItems().size();
                        return prepareItems(resourceItemBaseResult.getItems());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResourceItem> simpleResources) {
                        handleResources(simpleResources);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onLoadMoreFail();
                    }

                    public void handleResources(List<SimpleResourceItem> simpleResources) {
                        mRootView.addArticles(simpleResources);
                        mRootView.onLoadMoreComplete();
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                    }
                });
    }

    /**
     * cancel=true unfollows and cancel=false follows. The boolean handed to updateFollowState is
     * the resulting followed state on success and the previous one on failure.
     */
    public void toggleFollow(boolean cancel, String resourceId, int resourceType) {
        (cancel ? mModel.unfollowGroup(resourceId, resourceType) : mModel.followGroup(resourceId, resourceType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleFollowResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Restores the view to its state before the toggle: cancelling means it
                        // was followed, so true is passed back.
                        mRootView.updateFollowState(cancel);
                    }

                    public void handleFollowResult(BaseJson baseJson) {
                        if (currentResource != null) {
                            currentResource.setIsFollow(cancel ? 0 : 1);
                            // Mirrors the change locally so the view needs no reload. Example: 10
                            // followers with cancel false gives 11 followers and isFollow 1, while
                            // cancel true gives 9 and isFollow 0.
                            currentResource.setFollowersCount(cancel ? currentResource.getFollowersCount() - 1: currentResource.getFollowersCount() + 1);
                        }
                        mRootView.updateFollowState(!cancel);
                    }
                });
    }

    /**
     * Same success and failure pattern as toggleFollow, but for the favorite flag, and no counter
     * is changed.
     */
    public void toggleFavorite(boolean cancel, String resourceId, int resourceType) {
        (cancel ? mModel.unlikeGroup(resourceId, resourceType) : mModel.likeGroup(resourceId, resourceType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleFavoriteResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Puts the view back to its favorite state from before the toggle.
                        mRootView.setFavoriteState(cancel);
                    }

                    public void handleFavoriteResult(BaseJson baseJson) {
                        // The view is updated before the null check, so it reflects success even
                        // when no group is loaded.
                        mRootView.setFavoriteState(!cancel);
                        if (currentResource != null) {
                            currentResource.setIsFav(cancel ? 0 : 1);
                        }
                    }
                });
    }

    public void loadFirstPage(String resourceId, int resourceType) {
        // Offset 0 makes loadResourcePage reset the counters and use the first-page view calls.
        loadResourcePage(resourceId, resourceType, 0);
    }

    public void loadNextPage(String resourceId, int resourceType) {
        // Continues from the shared cursor, so a loadFirstPage on the same list should come first.
        loadResourcePage(resourceId, resourceType, loadedCount);
    }

    /**
     * The third argument, pageSize, receives the count already loaded and is passed to
     * fetchGroupResources. A value of 0 marks a first load throughout this method.
     */
    private void loadResourcePage(String tag, int offset, int pageSize) {
        mModel.fetchGroupResources(tag, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    // Only a first load shows loading and resets the cursor. Later pages report
                    // through onLoadMoreComplete or onLoadMoreFail instead.
                    if (pageSize == 0) {
                        mRootView.showLoading();
                        loadedCount = totalCount = 0;
                    }
                })
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> resourceBaseResult) throws Exception {
                        // A null item list becomes an empty one, so the total and the cursor still
                        // update and the view gets an empty list rather than null.
                        List<SimpleResource> resources = resourceBaseResult.getItems() != null ? resourceBaseResult.getItems() : new ArrayList<SimpleResource>();
                        if (resources != null) {
                            // resource types 7 and 8 get their own list templates
                            for (SimpleResource resource : resources) {
                                // Resources of any other type keep the template they arrived with.
                                switch (resource.getResourceType()) {
                                    case 7:
                                        resource.setTemplateType(45);
                                        break;
                                    case 8:
                                        resource.setTemplateType(47);
                                        break;
                                }
                            }
                        }
                        totalCount = resourceBaseResult.getTotal();
                        // Example: with a total of 50, pages of 20, 20 and 10 move the cursor to
                        // 20, 40 and then 50, and the last page ends paging.
                        loadedCount += resources.size();
                        return resources;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行下一步
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so first-load loading is
                    // hidden in every case. It sits after observeOn, so it runs on the main
                    // thread.
                    if (pageSize == 0) {
                        mRootView.hideLoading();
                    }
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> resourceInfos) {
                        handleResourcePage(resourceInfos);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first load shows the error message. A failed later page only
                        // marks load-more as failed and keeps the list already shown.
                        if (pageSize == 0) {
                            mRootView.showMessage(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }

                    public void handleResourcePage(List<SimpleResource> resources) {
                        if (pageSize == 0) {
                            // The first page replaces the list, and later pages append to it.
                            mRootView.showResources(resources);
                        } else {
                            mRootView.showMoreResources(resources);
                            mRootView.onLoadMoreComplete();
                        }

                        // Also checked on the first page, so a total of 0 (0 >= 0) or a single
                        // complete page ends paging at once.
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Sets list templates on every item and returns the same list it was given, changed in place.
     * A null input yields a new empty list, so callers never pass null to the view.
     */
    private <T extends SimpleResourceItem> List<T> prepareItems(List<T> beans) {
        if (beans == null) {
            beans = new ArrayList<T>();
        }
        for (int index=0; index<beans.size(); index++) {
            T bean = beans.get(index);
            // After this step every item has template 34.
            if (bean.getTemplateType() != 34) {
                bean.setTemplateType(34);
            }
            // items with a cover image use the picture template
            if (!TextUtils.isEmpty(bean.getCoverImageUrl())) {
                // Example: an item with an empty or null cover URL stays at 34, and one with any
                // URL becomes 340.
                bean.setTemplateType(340);
            }
            // Every item gets its logo hidden and its author copied into the intro.
            bean.setShowLogo(0);
            bean.setIntro(bean.getAuthor());
        }
        return beans;
    }

    /**
     * Flattens columns into a single list: a header (template 102) per column that has entries,
     * then that column's entries, then one footer (template 103). Example: columns A with 2
     * entries, B with none and C with 1 give header A, A0, A1, header C, C0 and the footer, six
     * rows. columnItems must not be null.
     */
    private List<SimpleResourceItem> buildColumnItems(String color, List<ColumnResourceItem> columnItems) {
        List<SimpleResourceItem> resourceItems = new ArrayList<>();
        for (ColumnResourceItem item : columnItems) {
            // Columns with a null or empty resource list are skipped entirely, header included.
            if (item.getResources() == null || item.getResources().size() == 0) {
                continue;
            }

            SimpleResourceItem header = new SimpleResourceItem();
            header.setTemplateType(102);
            header.setResourceName(item.getResourceName());
            header.setMainColor(color);
            // Only the first header added gets expand 1, because the list is empty only then.
            // Skipped empty columns do not count.
            header.setExpand(resourceItems.size() == 0 ? 1 : 0);
            resourceItems.add(header);

            for (int index=0; index<item.getResources().size(); index++) {
                // The cast requires every column entry to be a SimpleResourceItem. Entries are
                // changed in place and are not copied.
                SimpleResourceItem resource = (SimpleResourceItem) item.getResources().get(index);
                resource.setColumn(item.getResourceName());
                resource.setMainColor(color);
                // The index restarts at 0 for each column. Only the last entry gets expand 1, and
                // the others keep whatever expand value they arrived with.
                resource.setIndex(index);
                if (index == item.getResources().size() - 1) {
                    resource.setExpand(1);
                }
                resourceItems.add(resource);
            }
        }

        // The footer is added only if some column had entries, so input where every column is
        // empty returns an empty list.
        if (resourceItems.size() > 0) {
            SimpleResourceItem footer = new SimpleResourceItem();
            footer.setTemplateType(103);
            footer.setMainColor(color);
            resourceItems.add(footer);
        }

        return resourceItems;
    }

    @Override
    public void onDestroy() {
        // Runs the base class teardown first, then clears the three injected references this
        // presenter holds.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
