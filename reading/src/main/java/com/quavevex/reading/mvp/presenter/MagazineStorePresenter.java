/*
 * Drives the magazine store screen. loadStore starts three independent fetches for the banner, the
 * updated-magazine list and the main column list, and each one pushes its result to the view on
 * the main thread. buildStoreData reshapes the main column list into a header, a first-module list
 * and a flat list of typed rows. The first-module items are kept in moduleOneResources and handed
 * to the view in fixed-size pages by loadNextPage, which advances pageOffset. loadColumnResources
 * is a separate fetch that splits columns into top and normal groups, and updateUserInfo formats
 * the UserManager user for the view.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.MagazineStoreContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.MagazineStoreData;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class MagazineStorePresenter extends BasePresenter<MagazineStoreContract.Model, MagazineStoreContract.MagazineStoreView> {
    /**
     * Shared by every ErrorHandleSubscriber below and cleared in onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;

    // 每页从第一模块中取出的条目数
    private final int pageSize = 3;
    /**
     * Index in moduleOneResources where the next page starts. It is reset to 0 when new store data
     * arrives and advanced by pageSize for each page shown.
     */
    private int pageOffset;
    /**
     * One instance for the presenter's lifetime. buildStoreData overwrites its fields in place and
     * getHeaderResource returns this same object, so callers holding it see later overwrites.
     */
    private SimpleResource headerResource = new SimpleResource();
    /**
     * The full first-module list. It is cleared and refilled on each successful store load.
     */
    private List<SimpleResource> moduleOneResources = new ArrayList<>();
    /**
     * The current page, keyed 0 to pageSize-1. The same map is reused: each page overwrites those
     * keys and then the map is passed to the view again.
     */
    private Map<Integer, SimpleResource> pagedResources = new HashMap<>();

    @Inject
    public MagazineStorePresenter(MagazineStoreContract.Model model, MagazineStoreContract.MagazineStoreView rootView) {
        super(model, rootView);
    }

    public SimpleUser getCurrentUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * When logged out, the avatar and description stay null and isVip stays false. When logged in,
     * login types 0, 3 and 4 each pick their own label, any other value picks the fallback label,
     * and the account suffix is then appended. getCurrentUser is read again from UserManager for
     * each field.
     */
    public void updateUserInfo() {
        String avatarUrl = null;
        boolean isVip = false;
        String accountDesc = null;
        if (isLoggedIn()) {
            avatarUrl = getCurrentUser().getDisplayImageUrl();
            isVip = getCurrentUser().isVip();
            StringBuilder builder = new StringBuilder();
            switch (getCurrentUser().getLoginType()) {
                case 0:
                    builder.append("手机号");
                    break;
                case 3:
                    builder.append("微信");
                    break;
                case 4:
                    builder.append("华为");
                    break;
                default:
                    builder.append("其他");
                    break;
            }
            builder.append("帐号");
            accountDesc = builder.toString();
        }

        ((MagazineStoreContract.MagazineStoreView) mRootView).showUserInfo(isLoggedIn(), isVip, avatarUrl, accountDesc);
    }


    /**
     * loadBanner and loadColumns run on their own and report nothing back here. Only the main
     * column request below drives the loading view, so the spinner can hide before banner or
     * column data arrive.
     */
    public void loadStore() {
        loadBanner();
        loadColumns();
        // retryWhen passes failures to RetryWithDelay2, which decides whether to resubscribe.
        // onError below runs only if the error gets through it.
        mModel.fetchFirstColumns().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    showStoreLoading(disposable);
                })
                .map(new Function<List<ColumnResource>, MagazineStoreData>() {
                    @Override
                    public MagazineStoreData apply(List<ColumnResource> resources) throws Exception {
                        // map sits before observeOn, so buildStoreData, and the writes it makes to
                        // headerResource, run on the io thread rather than the main thread.
                        return buildStoreData(resources);
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideStoreLoading();
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<MagazineStoreData>(errorHandler) {
                    @Override
                    public void onNext(MagazineStoreData data) {
                        onStoreDataLoaded(data);
                    }

                    private void onStoreDataLoaded(MagazineStoreData data) {
                        // Paging is reset before the refill so that a reload starts from the first
                        // page again. The first page is pushed right away with showAddMore false.
                        // If moduleOne is null, no page is shown, but the other rows still go to
                        // showModuleResources.
                        pageOffset = 0;
                        moduleOneResources.clear();
                        if (data.getModuleOne() != null) {
                            moduleOneResources.addAll(data.getModuleOne());
                            loadNextPage(false);
                        }
                        mRootView.showModuleResources(data.getResources());
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadError(t.getMessage());
                    }
                });
    }

    private void showStoreLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideStoreLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Banner data is forwarded unchanged. onError is empty and the subscribe and finally hooks do
     * nothing, so a failed fetch leaves the slider as it was, with no loading view or message.
     */
    private void loadBanner() {
        mModel.fetchTopResources()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    onBannerSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onBannerFinally();
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> simpleResources) {
                        showBanner(simpleResources);
                    }

                    private void showBanner(List<SimpleResource> simpleResources) {
                        mRootView.showSliderData(simpleResources);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    private static void onBannerSubscribe(Disposable disposable) throws Exception {
    }

    private static void onBannerFinally() throws Exception {
    }

    /**
     * Every returned item has its templateType forced to 2 before it reaches showUpdatedMagazines.
     * The change runs in map on the io thread and alters the response objects themselves. As with
     * the banner, errors produce no view change.
     */
    private void loadColumns() {
        mModel.fetchSimpleResources().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    onColumnsSubscribe(disposable);
                })
                .map(new Function<List<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(List<SimpleResource> simpleResources) throws Exception {
                        for (SimpleResource resource : simpleResources) {
                            resource.setTemplateType(2);
                        }
                        return simpleResources;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    onColumnsFinally();
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> simpleResources) {
                        showColumns(simpleResources);
                    }

                    private void showColumns(List<SimpleResource> simpleResources) {
                        mRootView.showUpdatedMagazines(simpleResources);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    private static void onColumnsSubscribe(Disposable disposable) throws Exception {
    }

    private static void onColumnsFinally() throws Exception {
    }

    /**
     * A standalone fetch with its own loading view. Columns whose isTop is 1 go to
     * showModuleResources and every other value goes to showMoreResources. For example, isTop
     * values [1, 0, 1, 2] give two top and two normal columns, each group in its original order.
     */
    public void loadColumnResources() {
        mModel.fetchSecondColumns().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                    showColumnLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideColumnLoading();
                })
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ColumnResource>>(errorHandler) {
                    @Override
                    public void onNext(List<ColumnResource> resources) {
                        showTopAndNormalColumns(resources);
                    }

                    private void showTopAndNormalColumns(List<ColumnResource> resources) {
                        List topColumns = new ArrayList<>();
                        List normalColumns = new ArrayList<>();
                        for (ColumnResource resource : resources) {
                            if (resource.getIsTop() == 1) {
                                topColumns.add(resource);
                            } else {
                                normalColumns.add(resource);
                            }
                        }
                        mRootView.showModuleResources(topColumns);
                        mRootView.showMoreResources(normalColumns);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showLoadError(t.getMessage());
                    }
                });
    }

    private void showColumnLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideColumnLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Returns the live object that buildStoreData fills; it holds no data until a store load with
     * a non-empty first column has run.
     */
    public SimpleResource getHeaderResource() {
        return headerResource;
    }


    /**
     * Shows only full pages. For 7 module items with pageSize 3: offset 0 puts items 0 to 2 and
     * moves to 3, offset 3 puts items 3 to 5 and moves to 6, and then 6 + 3 > 7 makes the call
     * return early. Item 6 is never paged.
     */
    public void loadNextPage(boolean showAddMore) {
        if (!hasMorePages()) {
            return;
        }

        int index = 0;
        for (int i = pageOffset; i < pageOffset + pageSize; i++) {
            pagedResources.put(index, moduleOneResources.get(i));
            ++index;
        }
        pageOffset += pageSize;
        mRootView.showRankCovers(pagedResources, showAddMore);
    }

    /**
     * True only while a whole page remains from pageOffset; a trailing partial page does not
     * count.
     */
    public boolean hasMorePages() {
        return pageOffset + pageSize <= moduleOneResources.size();
    }

    /**
     * Example: columns [A with 5 items, B of template 4, C of another template with 2 items, D
     * empty, E]. A fills the header and becomes moduleOne. B adds only its first item, set to
     * template 6. C adds a title row of template 3 and then its 2 items set to template 2. D stops
     * the loop, so E is dropped. With a null list, both the resources and moduleOne stay unset.
     */
    private MagazineStoreData buildStoreData(List<ColumnResource> list) {
        MagazineStoreData storeData = new MagazineStoreData();
        if (list != null) {
            List<SimpleResource> storeResources = new ArrayList<>();
            storeData.setResources(storeResources);

            for (int i = 0; i < list.size(); ++i) {
                // 遇到第一个没有内容的栏目即停止
                if (list.get(i).getResources() == null || list.get(i).getResources().size() == 0) {
                    break;
                }

                // Only index 0 fills headerResource and moduleOne. Because the loop breaks at the
                // first empty column, an empty first column leaves both untouched and produces no
                // rows at all.
                if (i == 0) {
                    headerResource.setResourceId(list.get(i).getResourceId());
                    headerResource.setResourceName(list.get(i).getResourceName());
                    headerResource.setIntro(list.get(i).getResourceNote());
                    headerResource.setResourceType(list.get(i).getResourceType());

                    List<SimpleResource> firstModuleResources = new ArrayList<>();
                    for (SimpleResource r : list.get(0).getResources()) {
                        firstModuleResources.add(r);
                    }
                    storeData.setModuleOne(firstModuleResources);
                } else {
                    // Template type 4 columns contribute only their first resource, set to
                    // template 6. Any other column adds a title row built from the column's own
                    // id, name, note and type, followed by each of its resources. The resources
                    // come from the response and are retyped in place.
                    if (list.get(i).getTemplateType() == 4) {
                        SimpleResource simpleResource = list.get(i).getResources().get(0);
                        simpleResource.setTemplateType(6);
                        storeResources.add(simpleResource);
                    } else {
                        SimpleResource moduleTwoItem = new SimpleResource();
                        moduleTwoItem.setTemplateType(3);
                        moduleTwoItem.setResourceId(list.get(i).getResourceId());
                        moduleTwoItem.setResourceName(list.get(i).getResourceName());
                        moduleTwoItem.setIntro(list.get(i).getResourceNote());
                        moduleTwoItem.setResourceType(list.get(i).getResourceType());
                        storeResources.add(moduleTwoItem);

                        for (SimpleResource r : list.get(i).getResources()) {
                            r.setTemplateType(2);
                            storeResources.add(r);
                        }
                    }
                }
            }
        }
        return storeData;
    }

    @Override
    public void onDestroy() {
        // After the base cleanup, the injected handler is dropped so this presenter no longer
        // holds it.
        super.onDestroy();
        this.errorHandler = null;
    }

}
