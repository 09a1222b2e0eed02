/*
 * Presents the main card feed and the discover feed, both paged with one shared cursor string,
 * startId. An empty startId means the next request is a first page; after each non-empty result,
 * startId is set to the last item's startId. Each feed shows its results through first-page or
 * load-more view calls, chosen by that cursor. Discover items whose template type is not in
 * allowedTemplateTypes are removed before display. loadTopCard compares the fetched top card with
 * the entry in AdvertisementCache, and markCardExpanded records an expansion there so the same
 * card is suppressed on later loads.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.contract.MainCardContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.model.entity.resource.expand.DiscoverList;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;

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
public class MainCardPresenter extends BasePresenter<MainCardContract.Model, MainCardContract.MainCardView> {
    // 可展示的卡片模板类型
    private static List<Integer> allowedTemplateTypes = new ArrayList<Integer>() {
        {
            // The list is built by an instance initializer on an anonymous ArrayList subclass.
            // Order does not matter, because the list is only queried with contains.
            add(50);
            add(51);
            add(53);
            add(54);
            add(52);
            add(57);
            add(58);
            add(55);
            add(56);
            add(59);
        }
    };
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.b.d imageLoader;
    @Inject
    Application application;

    /**
     * Starts null, which TextUtils.isEmpty treats the same as "", so a first loadNextPage behaves
     * as a first page. Module and discover loads write the same field, so switching feeds carries
     * the cursor across.
     */
    private String startId;

    /**
     * Set when a first-page module load showed the loading view, so its end can hide it.
     */
    private boolean modulesLoadingShown;

    @Inject
    public MainCardPresenter(MainCardContract.Model model, MainCardContract.MainCardView rootView) {
        super(model, rootView);
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * Clearing startId makes loadModules treat the result as a first page: setModules is used
     * instead of addModules, and the full loading view is shown.
     */
    public void refresh(boolean showAddMore) {
        startId = "";
        loadModules(showAddMore);
    }

    /**
     * Continues from the current startId, always with showAddMore false.
     */
    public void loadNextPage() {
        loadModules(false);
    }

    /**
     * The cursor is read when the request is built, so fetchMainCard receives the startId value
     * current at call time.
     */
    private void loadModules(boolean showAddMore) {
        mModel.fetchMainCard(startId, showAddMore)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    showModulesLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideModulesLoading();
                })
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ModuleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<ModuleResource> moduleResources) {
                        showModules(moduleResources);
                    }

                    private void showModules(List<ModuleResource> moduleResources) {
                        // A non-empty result replaces the list on a first page, or appends and
                        // re-enables load-more on a later page, and then moves the cursor to the
                        // last module's startId. An empty first page asks for the empty state, and
                        // an empty later page turns load-more off. For example, startId "" with
                        // modules whose startIds are a, b and c calls setModules and leaves
                        // startId at c, so the next call appends.
                        if (moduleResources != null && moduleResources.size() > 0) {
                            if (TextUtils.isEmpty(startId)) {
                                mRootView.setModules(moduleResources);
                            } else {
                                mRootView.addModules(moduleResources);
                                mRootView.setLoadMoreAvailable();
                            }
                            startId = moduleResources.get(moduleResources.size() - 1).getStartId();
                        } else if (TextUtils.isEmpty(startId)){
                            mRootView.showEmptyIfNeeded();
                        } else {
                            mRootView.setLoadMoreUnavailable();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (TextUtils.isEmpty(startId)) {
                            mRootView.showLoadError(t.getMessage());
                        } else {
                            mRootView.showLoadMoreError(t.getMessage());
                        }
                    }
                });
    }

    /**
     * The full loading view is shown only for a first page. The flag is needed because by
     * doFinally, onNext may already have set startId, and re-checking startId there would skip
     * hideLoading.
     */
    private void showModulesLoading(Disposable disposable) throws Exception {
        if (TextUtils.isEmpty(startId)) {
            modulesLoadingShown = true;
            mRootView.showLoading();
        }
    }

    private void hideModulesLoading() throws Exception {
        if (modulesLoadingShown) {
            modulesLoadingShown = false;
            mRootView.hideLoading();
        }
    }

    /**
     * Always loads a first page. startId is cleared at subscribe time, the list is filtered on the
     * io thread, and then it is set on the view with the cursor moved to the last remaining item.
     * An empty result leaves startId empty.
     */
    public void loadDiscover() {
        mModel.fetchDiscoverList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    resetStartIdAndShowLoading(disposable);
                })
                .map(new Function<DiscoverList, DiscoverList>() {
                    @Override
                    public DiscoverList apply(DiscoverList discoverList) throws Exception {
                        return filterDiscoverList(discoverList);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideDiscoverLoading();
                })
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<DiscoverList>(errorHandler) {
                    @Override
                    public void onNext(DiscoverList discoverList) {
                        showDiscoverList(discoverList);
                    }

                    private void showDiscoverList(DiscoverList collection) {
                        if (collection != null && collection.size() > 0) {
                            mRootView.setDiscoverList(collection);
                            startId = ((Discover) collection.getItems().get(collection.size() - 1)).getStartId();
                        } else {
                            mRootView.showEmptyIfNeeded();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadError(t.getMessage());
                    }
                });
    }

    /**
     * Removes disallowed items in place from the list's items. Decrementing i after a removal
     * re-checks the element that shifted into slot i. With template types [50, 99, 98, 51], it
     * removes index 1, re-checks index 1 (now 98), removes it too, and leaves [50, 51].
     */
    private DiscoverList filterDiscoverList(DiscoverList discoverList) throws Exception {
        if (!discoverList.isEmpty()) {
            for (int i = 0; i < discoverList.size(); ++i) {
                if (!allowedTemplateTypes.contains(((Discover) discoverList.getItems().get(i)).getTemplateType())) {
                    discoverList.getItems().remove(i);
                    --i;
                }
            }
        }
        return discoverList;
    }

    private void resetStartIdAndShowLoading(Disposable disposable) throws Exception {
        startId = "";
        mRootView.showLoading();
    }

    private void hideDiscoverLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * With no cursor there is nothing to continue from, so load-more is turned off without a
     * request. This also happens after a discover first page that returned nothing, since startId
     * then stays empty.
     */
    public void loadMoreDiscover() {

        if (TextUtils.isEmpty(startId)) {
            mRootView.setLoadMoreUnavailable();
            return;
        }

        mModel.fetchDiscover(startId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    onDiscoverSubscribe(disposable);
                })
                .map(new Function<List<Discover>, List<Discover>>() {
                    @Override
                    public List<Discover> apply(List<Discover> discovers) throws Exception {
                        return filterDiscovers(discovers);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onDiscoverFinally();
                })
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<Discover>>(errorHandler) {
                    @Override
                    public void onNext(List<Discover> discovers) {
                        showDiscovers(discovers);
                    }

                    private void showDiscovers(List<Discover> collection) {
                        // An empty page ends paging; a non-empty one is appended, moves the cursor
                        // and keeps load-more on.
                        if (collection != null && collection.size() > 0) {
                            mRootView.showDiscoverList(collection);
                            startId = collection.get(collection.size() - 1).getStartId();
                            mRootView.setLoadMoreAvailable();
                        } else {
                            mRootView.setLoadMoreUnavailable();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadMoreError(t.getMessage());
                    }
                });
    }

    /**
     * Same in-place filtering as filterDiscoverList, but on a plain list; null or empty input is
     * returned as is.
     */
    private List<Discover> filterDiscovers(List<Discover> discovers) throws Exception {
        if (discovers != null && discovers.size() > 0) {
            //移除不支持的模板类型
            for (int i = 0; i < discovers.size(); ++i) {
                if (!allowedTemplateTypes.contains(discovers.get(i).getTemplateType())) {
                    discovers.remove(i);
                    --i;
                }
            }
        }
        return discovers;
    }

    private static void onDiscoverSubscribe(Disposable disposable) throws Exception {
    }

    private static void onDiscoverFinally() throws Exception {
    }

    /**
     * No retry and no loading view, and errors are ignored by the empty onError.
     */
    public void loadTopCard() {
        mModel.fetchFirstResource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleResource>(errorHandler) {
                    @Override
                    public void onNext(SimpleResource simpleResource) {
                        showResource(simpleResource);

                    }

                    // The card is shown and cached when there is no cache, when the cached id
                    // differs, or when the id matches but the cached expand is not 1. Only a
                    // matching id whose cached expand is 1 passes null to the view and leaves the
                    // cache unchanged.
                    private void showResource(SimpleResource resource) {
                        SimpleResource resourceCache = AdvertisementCache.getCachedTopCard();
                        if (resourceCache == null) {
                            mRootView.setMagazineResource(resource);
                            AdvertisementCache.saveTopCard(resource);
                        } else if (!TextUtils.equals(resourceCache.getResourceId(), resource.getResourceId())) {
                            mRootView.setMagazineResource(resource);
                            AdvertisementCache.saveTopCard(resource);
                        } else if (TextUtils.equals(resourceCache.getResourceId(), resource.getResourceId()) && resourceCache.getExpand() != 1) {
                            mRootView.setMagazineResource(resource);
                            AdvertisementCache.saveTopCard(resource);
                        } else {
                            mRootView.setMagazineResource(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Changes the passed resource, saves it as the cached top card and hides the card. A later
     * loadTopCard returning the same resourceId then finds expand 1 in the cache and shows
     * nothing.
     */
    public void markCardExpanded(SimpleResource resource) {
        resource.setExpand(1);
        AdvertisementCache.saveTopCard(resource);
        mRootView.setMagazineResource(null);
    }

    @Override
    public void onDestroy() {
        // After the base cleanup, the injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
