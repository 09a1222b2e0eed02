/*
 * Pages a publisher's resources or column resources into the view. A first-page call passes offset
 * 0, and its start hook resets loadedCount and totalCount. A next-page call uses loadedCount as
 * its offset. For each page, the map step records the total and adds the page size to loadedCount.
 * The handler then either replaces or appends the list, and signals the end once loadedCount
 * reaches totalCount. Resource paging and column paging share the same two counters, so a list has
 * to be restarted from its first page after the other list has been paged. Column items get their
 * template type from markTemplateTypes.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceContractModel;
import com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.PublisherColumnResource;
import com.jess.arms.a.c.b_2;
import com.jess.arms.c.j;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class PublisherResourcePresenter extends BasePresenter<PublisherResourceContractModel, PublisherResourceView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.b.d appManager;

    /**
     * Counts the items received since the last first-page load and serves as the next offset; both
     * resource and column paging use it.
     */
    private int loadedCount = 0;
    private int totalCount = 0;


    @Inject
    public PublisherResourcePresenter(PublisherResourceContractModel model, PublisherResourceView rootView) {
        super(model, rootView);
    }

    public void loadFirstPage(String publisherId, int resourceType) {
        fetchResources(publisherId, resourceType, 0);
    }

    public void loadNextPage(String publisherId, int resourceType) {
        // Example: after a first page of 20 items, loadedCount is 20, so the next request asks for
        // offset 20.
        fetchResources(publisherId, resourceType, loadedCount);
    }

    private void fetchResources(String publisherId, int resourceType, int offset) {
        Observable<BaseResult<SimpleResource>> resourceObservable;
        // Resource type 9 is served by fetchPublisherResources; every other type goes to
        // fetchPublisherArticles.
        if (resourceType == 9) {
            resourceObservable = mModel.fetchPublisherResources(publisherId, offset);
        } else {
            resourceObservable = mModel.fetchPublisherArticles(publisherId, offset);
        }
        // subscribeOn(mainThread) lies downstream of doOnSubscribe, so the start hook runs on the
        // main thread. Because the hook sits below retryWhen, retries do not reset the counters
        // again.
        resourceObservable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe((Disposable disposable) -> onResourcePageStart(offset, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> baseResult) throws Exception {
                        // This map sits below a main-thread observeOn, so it runs on the main
                        // thread. The counters are written here and read on the main thread in
                        // handleResources.
                        totalCount = baseResult.getTotal();
                        // Example: with a total of 45 and pages of 20, loadedCount goes 20, 40,
                        // 45, and the handler signals the end on the third page.
                        loadedCount += baseResult.getItems().size();
                        List<SimpleResource> result = baseResult.getItems();
                        for (SimpleResource simpleResource : result) {
                            // Each item's template type is set equal to its resource type;
                            // markTemplateTypes is not applied on this path.
                            simpleResource.setTemplateType(simpleResource.getResourceType());
                        }
                        return result;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onResourcePageFinish(offset))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> simpleResources) {
                        handleResources(simpleResources);
                    }

                    public void handleResources(List<SimpleResource> resources) {
                        // Offset 0 replaces the whole list. A later page is appended, and the view
                        // is told that this load-more has finished.
                        if (offset == 0) {
                            mRootView.setResources(resources);
                        } else {
                            mRootView.appendResources(resources);
                            mRootView.onLoadMoreComplete();
                        }
                        // This also runs for the first page. With a total of 0 and an empty page,
                        // 0 >= 0, so the end is signalled at once.
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A first-page error is shown with its message. A later page error only
                        // marks the load-more as failed, and the loaded items stay in place.
                        if (offset == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * The reset happens at subscribe time, before the map step writes the new page's counts.
     * Next-page calls leave the counters alone so they can keep adding to them.
     */
    private void onResourcePageStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            mRootView.z_();
            // reset some field
            loadedCount = 0;
            totalCount = 0;
        }
    }

    /**
     * Only first-page loads call the view here, which pairs this with the start hook that ran for
     * offset 0.
     */
    private void onResourcePageFinish(int offset) throws Exception {
        if (offset == 0) {
            mRootView.D_();
        }

    }

    public void loadColumnFirstPage(String publisherId) {
        fetchColumns(publisherId, 0);
    }

    public void loadColumnNextPage(String publisherId) {
        // The offset comes from the counter shared with resource paging, so it only matches the
        // columns when the last first-page load was for columns.
        fetchColumns(publisherId, loadedCount);
    }

    /**
     * Follows the same chain, hooks and counter rules as fetchResources, but on the column
     * endpoint and the column view methods.
     */
    private void fetchColumns(String publisherId, int offset) {
        mModel.fetchPublisherColumnResources(publisherId, offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe((Disposable disposable) -> onColumnPageStart(offset, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResult<PublisherColumnResource>, List<PublisherColumnResource>>() {
                    @Override
                    public List<PublisherColumnResource> apply(BaseResult<PublisherColumnResource> result) throws Exception {
                        // Same counting as for resources, done on the main thread before items
                        // reach the view.
                        totalCount = result.getTotal();
                        loadedCount += result.getItems().size();
                        // Template types are assigned before the items reach the view, on the main
                        // thread as part of the map.
                        return markTemplateTypes(result.getItems());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onColumnPageFinish(offset))
                .compose(j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<PublisherColumnResource>>(errorHandler) {
                    @Override
                    public void onNext(List<PublisherColumnResource> items) {
                        handleColumns(items);
                    }

                    public void handleColumns(List<PublisherColumnResource> items) {
                        if (offset == 0) {
                            mRootView.setColumnResources(items);
                        } else {
                            mRootView.appendColumnResources(items);
                            mRootView.onColumnLoadMoreComplete();
                        }
                        // The end check uses the same shared counters; for example, 12 of 12 items
                        // loaded signals the end of the column list.
                        if (loadedCount >= totalCount) {
                            mRootView.onColumnLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (offset == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.onColumnLoadMoreFail();
                        }
                    }
                });
    }

    private void onColumnPageStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            mRootView.z_();
            // reset some field
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void onColumnPageFinish(int offset) throws Exception {
        if (offset == 0) {
            mRootView.D_();
        }

    }

    // Picks the list template of each column item from its recommend, resource and content type
    public static List<PublisherColumnResource> markTemplateTypes(List<PublisherColumnResource> resources) {
        // A null input gives a new empty list. Otherwise the same list is changed in place and
        // returned.
        if (resources == null) {
            resources = new ArrayList<>();
        }
        for (int i = 0; i < resources.size(); i++) {
            PublisherColumnResource resource = resources.get(i);
            // Items with recommend type 0 keep their template, except that type 34 with a cover
            // image becomes 340. All other items are mapped by their resource type.
            if (resource.getRecommendType() == 0) {
                if (resource.getTemplateType() == 34
                        && !TextUtils.isEmpty(resource.getCoverImageUrl())) {
                    resource.setTemplateType(340);
                }
            } else {
                switch (resource.getResourceType()) {
                    case 1:
                        resource.setTemplateType(205);
                        break;
                    case 2:
                        resource.setTemplateType(204);
                        break;
                    case 5:
                        // Example for resource type 5: content type 2 gives 203 whatever the
                        // cover; otherwise no cover gives 201 and a cover gives 202.
                        if (resource.getContentType() == 2) {
                            resource.setTemplateType(203);
                        } else {
                            if (TextUtils.isEmpty(resource.getCoverImageUrl())) {
                                resource.setTemplateType(201);
                            } else {
                                resource.setTemplateType(202);
                            }
                        }
                        break;
                    case 6:
                    case 7:
                    case 8:
                        resource.setTemplateType(206);
                        break;
                    // Resource types outside 1, 2 and 5 to 8 keep the template type they already
                    // had.
                    default: {
                        break;
                    }
                }
            }
        }
        return resources;
    }

    @Override
    public void e() {
        super.e();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
