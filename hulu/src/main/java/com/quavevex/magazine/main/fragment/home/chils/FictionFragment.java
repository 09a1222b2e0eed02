/*
 * Shows a vertical list of resources under an auto-scrolling banner header. On lazy load or
 * pull-to-refresh it loads the banner and the first list page together, and it appends further
 * pages when the list reaches its end. loadFirstPage zips two requests and fills both adapters at
 * once, while loadMoreData fetches one list page at an offset and either replaces or appends it.
 * The static totalCount and the field loadedCount carry the paging state between these paths: each
 * list response records the server's total, and load-more ends once loadedCount reaches it.
 * Tapping an item opens it only for a logged-in VIP user, and other logged-in users get a
 * membership dialog.
 */
package com.quavevex.magazine.main.fragment.home.chils;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavevex.magazine.app.base.BaseSupportFragment;
import com.quavevex.magazine.main.adapter.BannerAdapter;
import com.quavevex.magazine.resource.adapter.ResourceListAdapter2;
import com.quavevex.magazine.resource.dialog.DialogMemberVip;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.FollowApi;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.thor.ArticleRouter;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh listener for the swipe layout and its own load-more listener for the
 * list adapter, so both gestures lead into the loading methods below.
 */
public class FictionFragment extends BaseSupportFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Items requested per call, for both the banner request and every list request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Server-reported total of list items, rewritten by each list response and compared with
     * loadedCount to decide when load-more ends; being static, it is shared by every
     * FictionFragment instance.
     */
    private static int totalCount;

    /**
     * Returns a fragment whose argument bundle carries no values.
     */
    public static FictionFragment newInstance() {
        Bundle args = new Bundle();
        FictionFragment fragment = new FictionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }
    /**
     * Assigned by FictionFragment_ViewBinding from the layout's recyclerview and
     * swiperefreshlayout ids.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private ResourceListAdapter2 listAdapter;
    private BannerAdapter bannerAdapter;

    private UltraViewPager bannerViewPager;

    /**
     * Number of list items shown, not counting the banner header; it is the offset sent with the
     * next load-more request, and each first-page load resets it.
     */
    private int loadedCount = 0;


    @Override
    public void initView(View view) {
        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data, and the first page arrives through setNewData in
        // loadFirstPage.
        listAdapter = new ResourceListAdapter2(null);
        listAdapter.openLoadAnimation();
        // Registers this fragment so that onLoadMoreRequested fires when the list scrolls to its
        // end.
        listAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 10));
        recyclerView.setAdapter(listAdapter);
        // A click is checked in order: checkLogin first, then VIP status, and only then is the
        // tapped SimpleResource opened by its id and type.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserManager.getInstance().checkLogin(getContext())) {
                    if (UserManager.getInstance().isVip()) {
                        // The cast relies on the adapter holding only SimpleResource items, which
                        // both load paths supply.
                        SimpleResource resource = (SimpleResource) adapter.getItem(position);
                        ArticleRouter.open(getContext(), resource.getResourceId(), resource.getResourceType());
                    } else {
                        DialogMemberVip.newInstance().show(getChildFragmentManager());
                    }
                }
            }
        });

        // initBanner must come after listAdapter is created, because it adds its header view to
        // that adapter.
        initBanner();

    }

    private void initBanner()
    {
        // Inflated with a null parent because the view becomes a header of listAdapter rather than
        // a child of this fragment's layout.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_view_home_slider, null);
        bannerViewPager = headerView.findViewById(R.id.ultra_viewpager);
        bannerViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        bannerViewPager.initIndicator();

        bannerViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.colorAccent))
                .setNormalColor(Color.WHITE)
                .setRadius(DensityUtils.dp(3d));
        bannerViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        bannerViewPager.getIndicator().setMargin(0, 0, 0, DensityUtils.dp(5d));
        // build applies the indicator settings made above, so it has to come after them.
        bannerViewPager.getIndicator().build();

        bannerViewPager.setInfiniteLoop(true);
        // Advances the banner every 5000 ms, and with the infinite loop on it wraps from the last
        // page back to the first.
        bannerViewPager.setAutoScroll(5000);
        // Starts empty; loadFirstPage fills it with setData and then calls refresh on the pager.
        bannerAdapter = new BannerAdapter(null);
        bannerViewPager.setAdapter(bannerAdapter);

        listAdapter.addHeaderView(headerView);
        // Keeps the banner header visible even while the list has no items.
        listAdapter.setHeaderAndEmpty(true);
    }
    @Override
    public void onLazyLoad() {
        // The first visible load and every pull-to-refresh take the same path, so both reset the
        // banner and the list.
        loadFirstPage();
    }
    @Override
    public void onRefresh() {
        //下拉刷新实现
        loadFirstPage();
    }

    /**
     * 滑动到了底部
     */
    @Override
    public void onLoadMoreRequested() {
        // Passes the count already loaded as the offset: with PAGE_SIZE 10 the request after the
        // first page starts at 10, and the next at 20.
        loadMoreData(loadedCount);
    }
    /**
     * Identifier passed to FollowApi.getResourceList for every list request in this fragment.
     */
    private static final String FICTION_CID = "5af293aa7f6fd30038971ffa";
    private void loadFirstPage()
    {
        // Banner request: fetches LIST_URL with type 36 and the first PAGE_SIZE entries, converts
        // the body to an HLResponse and unwraps it to its item list.
        Observable<List<SimpleResource>> bannerObservable = OkGo.<HLResponse<ListResult<SimpleResource>>>get(ApiUrls.LIST_URL)
                .params("type", 36)
                .params("start", 0)
                .params("take", PAGE_SIZE)
                .converter(new HLResponseConverter<HLResponse<ListResult<SimpleResource>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<SimpleResource>>>())
                .map(new Function<HLResponse<ListResult<SimpleResource>>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> listResult) throws Exception {
                        return listResult.result.items;
                    }
                });

        // First list page; its map stores the server total in totalCount and sets template type 3
        // on each item before the items reach the adapter.
        Observable<List<SimpleResource>> listObservable = FollowApi.getResourceList(FICTION_CID, 0, PAGE_SIZE)
                .map(new Function<HLResponse<ListResult<SimpleResource>>, List<SimpleResource>>() {
                    @Override
                    public List<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> listResult) throws Exception {
                        // Written here in the map step, before onNext reads it on the main thread
                        // for the load-more end check.
                        totalCount = listResult.result.total;
                        for (SimpleResource resource : listResult.result.items) {
                            resource.setTemplateType(3);
                        }
                        return listResult.result.items;
                    }
                });

        // zip waits for both requests and emits one map, with key 0 for the banner items and key 1
        // for the list items; if either request fails, onError fires and neither adapter is
        // changed.
        Observable<Map<Integer, List<SimpleResource>>> zip = Observable.zip(bannerObservable, listObservable, new BiFunction<List<SimpleResource>, List<SimpleResource>, Map<Integer, List<SimpleResource>>>() {
            @Override
            public Map<Integer, List<SimpleResource>> apply(List<SimpleResource> programBeans, List<SimpleResource> resources) throws Exception {
                Map<Integer, List<SimpleResource>> map = new HashMap<>();
                map.put(0, programBeans);
                map.put(1, resources);
                return map;
            }
        });

        // doOnSubscribe sits after subscribeOn, so it runs on the subscribing thread and shows the
        // spinner; doFinally runs on the main thread after success, error or dispose and hides it.
        zip.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                swipeRefreshLayout.setRefreshing(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
            }
        }).subscribe(new Observer<Map<Integer, List<SimpleResource>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base class through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onNext(Map<Integer, List<SimpleResource>> resources) {
                List<SimpleResource> bannerItems = resources.get(0);
                List<SimpleResource> items = resources.get(1);
                // Each half is applied only if present, so a null list leaves that adapter's
                // earlier content in place.
                if (bannerItems != null) {
                    bannerAdapter.setData(bannerItems);
                    bannerViewPager.refresh();
                }
                if (items != null) {
                    listAdapter.setNewData(items);
                    // Resets the offset to the size of the first page: 10 items with totalCount 25
                    // leave load-more on, while 7 items with totalCount 7 end it at once.
                    loadedCount = items.size();

                    if (loadedCount >= totalCount) {
                        listAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows a failure toast; doFinally still clears the spinner, and the list and
                // banner keep their earlier content.
                ToastUtils.show("加载失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Fetches one list page starting at page, which callers pass as loadedCount, and appends it;
     * when page is 0 it replaces the list instead and drives the refresh spinner.
     */
    private void loadMoreData(final int page)
    {
        FollowApi.getResourceList(FICTION_CID, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only a page-0 load shows the refresh spinner; later pages use the
                        // adapter's own load-more footer.
                        if (page == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<HLResponse<ListResult<SimpleResource>>, ListResult<SimpleResource>>() {
                    @Override
                    public ListResult<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> response) {
                        // Sets template type 3 on every item, the same value the first-page path
                        // sets, so appended items render like the first ones.
                        for (SimpleResource resource : response.result.items) {
                            resource.setTemplateType(3);
                        }
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (page == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Observer<ListResult<SimpleResource>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ListResult<SimpleResource> listResult) {
                        showList(listResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page-0 load changes nothing here, while a later page puts the
                        // load-more footer into its failed state.
                        if (page != 0) {
                            listAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                    private void showList(ListResult<SimpleResource> listResult) {
                        if (listResult != null && listResult.items != null) {
                            // Takes the total from this response, so the end check below uses the
                            // latest value.
                            totalCount = listResult.total;

                            if (page == 0) {
                                listAdapter.setNewData(listResult.items);
                                loadedCount = listResult.items.size();
                            } else {
                                // addData appends after the existing items, and loadMoreComplete
                                // clears the loading footer so that another request can fire.
                                listAdapter.addData(listResult.items);
                                loadedCount += listResult.items.size();
                                listAdapter.loadMoreComplete();
                            }

                            // With totalCount 25, pages of 10, 10 and 5 bring loadedCount to 10,
                            // 20 and 25, and the third response ends load-more.
                            if (loadedCount >= totalCount) {
                                listAdapter.loadMoreEnd();
                            }
                        } else if (page != 0) {
                            listAdapter.loadMoreEnd();
                        }
                    }
                });

    }

}
