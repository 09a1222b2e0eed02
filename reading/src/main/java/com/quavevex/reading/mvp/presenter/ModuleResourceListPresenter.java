/*
 * Presenter for a paged list of resources in one column. refresh and loadMore both go through
 * loadResources, which fetches from an item offset, numbers and templates the items, and tells the
 * view whether to replace or append them. loadedCount and totalCount are shared across calls. A
 * request with offset 0 resets them when subscribed, each response adds its item count and
 * replaces the total, and paging ends once loadedCount reaches totalCount.
 */
package com.quavevex.reading.mvp.presenter;

import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.MagazineRankContract;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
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
public class ModuleResourceListPresenter extends BasePresenter<MagazineRankContract.ModuleResourceListContractModel, MagazineRankContract.ResourceListView> {
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Running count of items received since the last offset-0 load. It is also the offset that
     * loadMore asks for next.
     */
    private int loadedCount = 0;
    /**
     * Total reported by the latest response, compared with loadedCount to detect the end of the
     * list.
     */
    private int totalCount = 0;

    @Inject
    public ModuleResourceListPresenter(MagazineRankContract.ModuleResourceListContractModel model, MagazineRankContract.ResourceListView view) {
        super(model, view);
    }

    /**
     * 下拉刷新，重新加载第一分页数据
     */
    public void refresh(String columnId) {
        loadResources(columnId, 0);
    }

    /**
     * 加载更多， 继续加载下一分页数据
     */
    public void loadMore(String columnId) {
        // Passes the item count, not a page number, as the offset. If nothing has been loaded yet
        // this is 0, and the call behaves exactly like refresh.
        loadResources(columnId, loadedCount);
    }

    private void loadResources(String columnId, final int page) {
        mModel.fetchModuleResources(columnId, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onSubscribeStart(page, disposable))
                .map(new Function<BaseResult<SimpleResource>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(BaseResult<SimpleResource> result) throws Exception {
                        return extractResources(result);
                    }

                    // Runs on the thread that delivers the response, before the hop to the main
                    // thread, and updates the shared counters there.
                    public List<SimpleResource> extractResources(BaseResult<SimpleResource> result) throws Exception {
                        List<SimpleResource> resources = result.getItems();
                        if (resources == null) {
                            resources = new ArrayList<>();
                        }
                        for (int i = 0; i < resources.size(); i++) {
                            // expand gets a 1-based position across pages. With 20 items already
                            // loaded, the next page's items become 21, 22 and so on. This must run
                            // before loadedCount is increased.
                            resources.get(i).setExpand(loadedCount + i + 1);
                        }
                        totalCount = result.getTotal();
                        loadedCount += resources.size();

                        return setDefaultTemplate(resources);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinallyLoading(page))
                .compose(j.<List<SimpleResource>>a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {

                    @Override
                    public void onNext(List<SimpleResource> resources) {
                        showResources(resources);
                    }

                    public void showResources(List<SimpleResource> resources) {
                        // Offset 0 replaces the list. Any other offset appends and then closes the
                        // load-more state.
                        if (page == 0) {
                            mRootView.showResources(resources);
                        } else {
                            mRootView.appendResources(resources);
                            mRootView.onLoadMoreComplete();
                        }
                        // Checked after every response, so a first page that already covers the
                        // total, or a total of 0, ends paging at once.
                        if (loadedCount >= totalCount) {
                            mRootView.onLoadMoreEnd();//如果已经加载完毕所有数据
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first load goes to showError, a failed later page only to
                        // onLoadMoreFail. errorHandler has already received the error through
                        // super.
                        if (page == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();//加载更多失败
                        }
                    }
                });
    }

    private void onSubscribeStart(int page, Disposable disposable) throws Exception {
        // Counters are reset here, at subscription, so the map step of the fresh request counts
        // from zero.
        if (page == 0) {
            mRootView.z_();
            loadedCount = 0;
            totalCount = 0;
        }
    }

    private void onFinallyLoading(int page) throws Exception {
        // Only offset-0 loads call D_, matching the z_ call in onSubscribeStart.
        if (page == 0) {
            mRootView.D_();
        }
    }

    /**
     * Any resource whose templateType is 0 gets 38, and nonzero values are kept. The list is
     * changed in place and returned.
     */
    private List<SimpleResource> setDefaultTemplate(List<SimpleResource> resources) {
        for (int i = 0; i < resources.size(); i++) {
            SimpleResource resource = resources.get(i);
            if (resource.getTemplateType() == 0) {
                resource.setTemplateType(38);
            }
        }
        return resources;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
