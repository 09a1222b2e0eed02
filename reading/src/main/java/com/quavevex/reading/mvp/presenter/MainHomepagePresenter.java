/*
 * Loads homepage modules from the model, flattens each module into display rows, and pages through
 * them with a startId cursor. Both fetch paths request on an io thread, retry, and run buildItems
 * on that thread. They then hand the rows, on the main thread, to showItems, which sets or appends
 * them and stores the last row's startId in lastStartId. That field is the shared state: when it
 * is empty the request counts as a first page, and this decides the loading view, replace versus
 * append, and which error view appears. loadHomepage clears it before fetching, while
 * refreshHomepage keeps it so the next request continues from it.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.mvp.contract.HomepageContract;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 首页 Presenter
 *
 */
@com.jess.arms.a.c.b_2
public class MainHomepagePresenter extends BasePresenter<HomepageContract.HomepageModel, HomepageContract.HomepageView> implements ColumnItemType {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.b.d dataManager;
    @Inject
    Application application;

    /**
     * Paging cursor shared by both fetch paths. Null or empty marks a first page; otherwise it
     * holds the startId of the last row shown. Only showItems sets it and only loadHomepage clears
     * it.
     */
    private String lastStartId;

    @Inject
    public MainHomepagePresenter(HomepageContract.HomepageModel model, HomepageContract.HomepageView rootView) {
        super(model, rootView);
    }

    /**
     * Clearing the cursor first makes either call behave as a first page: the loading view shows,
     * results replace the list, and a failure shows the empty view. isRefresh only picks which
     * model call is made.
     */
    public void loadHomepage(boolean isRefresh, boolean isNight){
        lastStartId = "";
        if (isRefresh) {
            fetchHomepage(isNight);
        } else {
            fetchMoreHomepage(isNight);
        }
    }

    /**
     * Same choice of model call as loadHomepage, but the cursor is kept, so the request starts
     * after the last shown module. isNight is always false here.
     */
    public void refreshHomepage(boolean isRefresh){
        if (isRefresh) {
            fetchHomepage(false);
        } else {
            fetchMoreHomepage(false);
        }
    }

    private void fetchHomepage(boolean isNight) {
        // The later subscribeOn(mainThread) runs the doOnSubscribe hook on the main thread, where
        // it may touch the view, while the earlier subscribeOn(io) still runs the request on io.
        // map, and so buildItems, runs on that io thread before observeOn. Because retryWhen sits
        // above doOnSubscribe, showLoading runs once per call, not once per retry.
        mModel.fetchHomepage(lastStartId, isNight)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoading)
                .map(new Function<List<ModuleResource>, List<ModuleResourceItem>>() {
                    @Override
                    public List<ModuleResourceItem> apply(List<ModuleResource> items) throws Exception {
                        return buildItems(items);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ModuleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<ModuleResourceItem> items) {
                        showItems(items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to RxErrorHandler. The cursor then
                        // chooses the view state: with no page shown yet it is the empty view,
                        // otherwise a load-more failure.
                        super.onError(t);
                        if (TextUtils.isEmpty(lastStartId)){
                            mRootView.showEmptyView();
                        } else {
                            mRootView.showLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Shows the loading view only for a first page; for a continued page it does nothing.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (TextUtils.isEmpty(lastStartId)){
            mRootView.showLoading();
        }
    }

    /**
     * Runs through doFinally on completion, error or disposal, so it also runs for continued pages
     * even though showLoading skipped them.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void fetchMoreHomepage(boolean isNight) {
        // Same chain as fetchHomepage except that it calls fetchHomepageFresh. Its two hooks
        // behave exactly like showLoading and hideLoading.
        mModel.fetchHomepageFresh(lastStartId, isNight)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(this::showLoadingMore)
                .map(new Function<List<ModuleResource>, List<ModuleResourceItem>>() {
                    @Override
                    public List<ModuleResourceItem> apply(List<ModuleResource> items) throws Exception {
                        return buildItems(items);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLoading)
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ModuleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<ModuleResourceItem> items) {
                        showItems(items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (TextUtils.isEmpty(lastStartId)){
                            mRootView.showEmptyView();
                        } else {
                            mRootView.showLoadMoreFail();
                        }
                    }
                });
    }

    private void showLoadingMore(Disposable disposable) throws Exception {
        if (TextUtils.isEmpty(lastStartId)){
            mRootView.showLoading();
        }
    }

    private void finishLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * For each module it adds a template-101 row, then the body rows, then a template-103 row.
     * Every row created here and every body item gets the module's startId, so the last row of a
     * non-empty result always carries the last module's startId. Example: module A (template 38,
     * items A1 and A2) followed by module B (template 45) gives 101, A.getResource(), A1, A2, 103,
     * 101, 45, 103. The extra item for template 38 is added unchanged. Empty input gives an empty
     * list.
     */
    private List<ModuleResourceItem> buildItems(List<ModuleResource> items) {
        List<ModuleResourceItem> groups = new ArrayList<>();
        for (ModuleResource group : items) {
            ModuleResourceItem titleGroup = new ModuleResourceItem();
            titleGroup.setStartId(group.getStartId());
            titleGroup.setResourceId(group.getResourceId());
            titleGroup.setResourceType(group.getResourceType());
            // A template-40 module shows its formatted pubDate in place of its name, and a
            // template-45 module gets a fixed color instead of its own.
            titleGroup.setResourceName(group.getTemplateType() == 40 ? formatPubDate(group.getPubDate()) : group.getResourceName());
            titleGroup.setMainColor(group.getTemplateType() == 45 ? "#3A393E" : group.getMainColor());
            titleGroup.setTemplateType(101);
            // The showMore flag is set to 1 for templates 45, 38 and 37, or for resource type 9;
            // otherwise it keeps the value a new ModuleResourceItem starts with.
            if (group.getTemplateType() == 45 ||
                    group.getTemplateType() == 38 ||
                    group.getTemplateType() == 37) {
                titleGroup.setShowMore(1);
            }
            if (group.getResourceType() == 9) {
                titleGroup.setShowMore(1);
            }
            groups.add(titleGroup);

            if (group.getTemplateType() == 38) {
                groups.add(group.getResource());
            }
            if (group.getTemplateType() == 45) {
                ModuleResourceItem eventGroup = new ModuleResourceItem();
                eventGroup.setStartId(group.getStartId());
                eventGroup.setResourceId(group.getResourceId());
                eventGroup.setResourceType(group.getResourceType());
                eventGroup.setResourceName(group.getResourceName());
                eventGroup.setMainColor(group.getMainColor());
                eventGroup.setResources(group.getResources());
                eventGroup.setTemplateType(45);
                groups.add(eventGroup);
            } else {
                // 连续的 32 类型条目交替使用 32 和 320
                boolean useAlternate32 = false;
                // useAlternate32 starts false for each module. It is reset by any 31 or 34 item, but not by
                // other types. Example: 32,32,32,31,32 becomes 32,320,32,31,32.
                for (ModuleResourceItem item : group.getResources()) {
                    item.setStartId(group.getStartId());
                    if (item.getTemplateType() == 31 ||
                            item.getTemplateType() == 32 ||
                            item.getTemplateType() == 34) {
                        // The logo is on unless the module is template 9 or 38. Resource type 9
                        // below turns it off for every item, including types other than 31, 32 and
                        // 34.
                        item.setShowLogo(
                                !(group.getTemplateType() == 9 ||
                                group.getTemplateType() == 38) ? 1 : 0
                        );
                        // Trace for 32, 33, 32: type 33 skips this whole block and leaves the flag
                        // true, so the second 32 becomes 320.
                        if (item.getTemplateType() == 32) {
                            if (useAlternate32 == true) {
                                item.setTemplateType(320);
                            } else {
                                item.setTemplateType(32);
                            }
                            useAlternate32 = !useAlternate32;
                        }else {
                            if (item.getTemplateType() == 34) {
                                // A type-34 item with a null or empty cover URL stays 34, and one
                                // with any URL becomes 340. In both cases the 32 alternation
                                // restarts.
                                if (TextUtils.isEmpty(item.getCoverImageUrl())) {
                                    item.setTemplateType(34);
                                } else {
                                    item.setTemplateType(340);
                                }
                            }
                            useAlternate32 = false;
                        }
                    }
                    if (group.getResourceType() == 9) {
                        item.setShowLogo(0);
                    }
                    groups.add(item);
                }
            }

            ModuleResourceItem footGroup = new ModuleResourceItem();
            footGroup.setStartId(group.getStartId());
            footGroup.setResourceId(group.getResourceId());
            footGroup.setResourceType(group.getResourceType());
            footGroup.setResourceName(group.getResourceName());
            footGroup.setMainColor(group.getMainColor());
            footGroup.setTemplateType(103);
            groups.add(footGroup);
        }
        return groups;
    }

    private String formatPubDate(String dateStr) {
        Date date = DateFormatter.parseDate(dateStr);
        // The result is the month and day in the MM月dd日 pattern, a space, then
        // DateFormatter.formatTime of the same instant.
        return DateFormatter.formatDate(date.getTime(), "MM月dd日") + " " + DateFormatter.formatTime(date.getTime());
    }

    /**
     * With an empty cursor the rows replace the list; otherwise they are appended and the
     * load-more state is closed. The cursor then becomes the last row's startId. A null or empty
     * result ends paging: the empty view on a first page, otherwise load-more end.
     */
    private void showItems(List<ModuleResourceItem> items) {
        if (items != null && items.size() > 0) {
            if (TextUtils.isEmpty(lastStartId)) {
                mRootView.setData(items);
            } else {
                mRootView.appendData(items);
                mRootView.finishLoadMore();
            }
            lastStartId = items.get(items.size() - 1).getStartId();
        } else {
            if (TextUtils.isEmpty(lastStartId)) {
                mRootView.showEmptyView();
            } else {
                mRootView.showLoadMoreEnd();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected references after the base cleanup, so nothing here may run after
        // destruction.
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }
}
