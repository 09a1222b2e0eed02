/*
 * Shows a store's magazine resources in a three-column grid, loaded in pages of twelve, with a
 * year header entry inserted before the first item of each year. The resource id comes from the
 * arguments, and a MessageEvent on the activity-scoped event bus can replace it, which reloads
 * from the start. Reaching the end of the list requests the next page at offset loadedCount.
 * loadResources shares totalCount, loadedCount and loadedYears across pages: a start of 0 resets
 * them and replaces the adapter data, and any other start appends to it. Tapping an item opens it
 * through ArticleRouter with the store id.
 */
package com.quavevex.magazine.resource.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.decoration.grid.GridItemDecoration;
import com.quavevex.magazine.app.event.MessageEvent;
import com.quavevex.magazine.resource.adapter.MagazineResourceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.entity.resourcev2.magazine.MagazineResource;
import com.galleza.hulu.entity.type.ItemType;
import com.galleza.hulu.thor.ArticleRouter;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * 带年限分割线的列表
 */
public class MagazineResourceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ItemType {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private String storeId;
    /**
     * Sent as the resourceId query parameter of every page request; onEvent replaces it.
     */
    private String resourceId;

    private static final int PAGE_SIZE = 12;
    /**
     * Per instance; the most recent response of this instance sets it.
     */
    private int totalCount;
    /**
     * Years that already have a header in the list. They are kept across pages, so a year that
     * continues onto the next page gets no second header; the list is cleared when start is 0.
     */
    private List<String> loadedYears = new ArrayList<>();
    /**
     * Count of real items received so far, with headers excluded. It is the offset of the next
     * page and is compared with totalCount to end paging.
     */
    private int loadedCount = 0;

    private MagazineResourceAdapter adapter;

    public static MagazineResourceFragment newInstance(String storeId, String resourceId) {
        MagazineResourceFragment fragment = new MagazineResourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("resourceId", resourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        storeId = getArguments().getString("storeId");
        resourceId = getArguments().getString("resourceId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventBusActivityScope.getDefault(activity).register(this);

        adapter = new MagazineResourceAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setOnItemClickListener(this);

        // 设置多布局
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

        // An entry whose view type is 12 takes one of the three columns, and every other type
        // fills the whole row. For example, one full-row entry followed by five type-12 entries
        // lays out as a full row, then a row of three and a row of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // 年份 占的宽度调整
                return adapter.getItemViewType(position) == 12?1:layoutManager.getSpanCount();
            }
        });

        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new GridItemDecoration.Builder(11).build());
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        // A click on an entry with no resource id does nothing.
        if (resource == null || resource.getResourceId() == null) {
            return;
        }
        ArticleRouter.openResource(context, resource.getResourceId(), resource.getResourceType(), storeId);
    }

    /**
     * The offset is loadedCount: after two full pages start is 24. Headers are not counted, so the
     * offset matches the number of items the server has returned.
     */
    @Override
    public void onLoadMoreRequested() {

        // 加载下一页
        loadResources(loadedCount);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only a String payload is used. An empty string is ignored, and any other value becomes
        // the new resource id and reloads from start 0.
        if (event == null || !(event.getData() instanceof String)) {
            return;
        }

        if (TextUtils.isEmpty((String) event.getData())) {

        } else {

            resourceId = (String) event.getData();
            loadResources(0);
        }
    }

    private void loadResources(final int start) {

        HLResponseConverter<HLResponse<ListResult<MagazineResource>>> converter = new HLResponseConverter<HLResponse<ListResult<MagazineResource>>>() {
        };

        // Asks for PAGE_SIZE items beginning at start for the current resourceId.
        GetRequest<HLResponse<ListResult<MagazineResource>>> request =
                OkGo.<HLResponse<ListResult<MagazineResource>>>get(ApiUrls.RESOURCE_LIST)
                .params("resourceId",resourceId)
                .params("start",start)
                .params("take",PAGE_SIZE)
                .converter(converter);

        Observable observable = request.adapt(new ObservableBody<>());

        // Map comes before observeOn(mainThread), so extractItems and its changes to the shared
        // counters run on the thread that emits the response. doFinally and the observer run on
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onSubscribing((Disposable) o);
                    }

                    public void onSubscribing(@NonNull Disposable disposable) {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return extractItems((HLResponse<ListResult<MagazineResource>>) o);
                    }

                    public List<MagazineResource> extractItems(HLResponse<ListResult<MagazineResource>> response) {

                        // Requires response.result to be non-null; a missing items list is treated
                        // as an empty page.
                        List<MagazineResource> items = response.result.items;

                        if (items == null) {
                            items = new ArrayList<>();
                        }

                        totalCount = response.result.total;

                        // A first page resets the counters before this page's items are counted.
                        if (start == 0) {
                            loadedCount = 0;
                            loadedYears.clear();
                        }

                        // Counted before any header is inserted, so only real items add to
                        // loadedCount.
                        loadedCount += items.size();

                        MagazineResource time = null;

                        // 收集年份
                        for (int i = 0;i < items.size();i++) {

                            // time line
                            String year = items.get(i).getYear();
                            // Inserting a header at i moves the current item to i+1, where the
                            // next pass finds its year already recorded and marks it 12. For
                            // example, items with years X, X, Y become header X, item, item,
                            // header Y, item: the items are marked 12 and the headers 11.
                            if (!loadedYears.contains(year)) {

                                loadedYears.add(year);

                                // A header is a new MagazineResource with templateType 11 and the
                                // year plus a suffix as its name.
                                time = new MagazineResource();
                                time.setTemplateType(11);
                                time.setResourceName(year+"年");

                                items.add(i,time);

                            } else {

                                items.get(i).setTemplateType(12);
                            }
                        }

                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        // 刷新列表时不显示
                        if (start != 0) {

                            // Only a next-page load has a load-more in progress to finish; a
                            // refresh from start 0 skips this step.
                            adapter.loadMoreComplete();
                        }

                        // 显示完全部
                        if (loadedCount >= totalCount) {

                            // Runs after success and after error. Once loadedCount reaches
                            // totalCount, for example 24 of 24, the adapter stops requesting
                            // pages.
                            adapter.loadMoreEnd();
                        }
                    }
                })
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                        showResources((List<MagazineResource>) o);
                    }

                    public void showResources(List<MagazineResource> list) {

                        // 开始请求,刷新就是替换整个 adapter 的数据
                        if (start == 0) {

                            // A refresh replaces the whole data set, and later pages are appended
                            // after the existing entries, headers included.
                            adapter.setNewData(list);
                        } else {

                            adapter.addData(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // A failed refresh shows the error message as a toast; a failed next page
                        // puts the adapter's load-more into its failed state.
                        if (start == 0) {

                            ToastUtils.show(e.getMessage());
                        } else {

                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusActivityScope.getDefault(activity).unregister(this);
    }
}
