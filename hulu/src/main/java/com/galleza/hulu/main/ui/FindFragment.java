package com.galleza.hulu.main.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.http.ApiService;
import com.galleza.hulu.common.http.JsonConvert;
import com.galleza.hulu.common.http.Urls;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.HomeEntity;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.main.adapter.BaseDelegateAdapter;
import com.galleza.hulu.main.helper.HomeAdapterFactory;
import com.galleza.hulu.main.helper.HomeResourceTransformer;
import com.galleza.hulu.search.ui.SearchMainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {

    private static final int PAGE_SIZE = 5;

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private HomeAdapterFactory homeAdapter;
    private int loadedCount = 0;// 已经加载的数量
    private static int total = 0;// 总数量

    private DelegateAdapter delegateAdapter;

    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_find;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(this);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        // 设置 layoutManager
        recyclerView.setLayoutManager(virtualLayoutManager);
        // 给 RecyclerView 设置 View 的回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(101, 5);
        viewPool.setMaxRecycledViews(102, 5);
        viewPool.setMaxRecycledViews(103, 3);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(120, 5);
        recyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @OnClick(R.id.v_find_search)
    public void onViewClicked() {
        SearchMainActivity.start(context);
    }

    @Override
    protected void initData() {
        super.initData();
        homeAdapter = new HomeAdapterFactory(context);
        loadHomeData();
    }

    @Override
    public void onRefresh() {
        loadHomeData();
    }

    @Override
    public void onLoadMore() {
        loadPage(loadedCount);
    }

    /**
     * 获取首页数据
     */
    private void loadHomeData() {
        OkGo.<JSONObject>get(Urls.HOME_FIND)
                .params("take", PAGE_SIZE)
                .converter(new JsonConvert<JSONObject>() {

                })
                .adapt(new ObservableBody<JSONObject>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        showLoading(disposable);
                    }

                    public void showLoading(@NonNull Disposable disposable) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                })
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
            }
        })
            .subscribe(new Observer<JSONObject>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    handleResult(jsonObject);
                }

                public void handleResult(JSONObject jsonObject) {
                    bindHomeData(jsonObject.optJSONObject("result"));
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show("加载失败");
                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void bindHomeData(JSONObject result) {
        if (result != null) {
            adapters.clear();
            adapters.add(homeAdapter.createAdAdapter(HomeResourceTransformer.parseAds(result)));
            adapters.add(homeAdapter.createBannerAdapter(HomeResourceTransformer.parseBanners(result)));
            //我的关注
            List<SimpleResource> simpleResources = HomeResourceTransformer.parseFollowed(result);
            if (simpleResources != null && simpleResources.size() > 0) {
                adapters.add(homeAdapter.createTitleAdapter("", "", "我的关注", -1, "", 99));
                adapters.add(homeAdapter.createHorizontalScrollAdapter(HomeResourceTransformer.parseFollowed(result)));
            }
            //模块
            List<HomeEntity> homeEntities = HomeResourceTransformer.parseModules(result);
            addModules(HomeResourceTransformer.parseModules(result));
            loadedCount = homeEntities.size();
            total = result.optInt("modulesTotal");
            recyclerView.loadMoreFinish(false, loadedCount < total);
        }

    }

    private void loadPage(int skip) {
        ApiService.getHomeModules("593f3e3a5c497d006ba0ea6d", skip, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .map(new Function<HLResponse<ListResult<HomeEntity>>, ListResult<HomeEntity>>() {
                    @Override
                    public ListResult<HomeEntity> apply(@NonNull HLResponse<ListResult<HomeEntity>> listResponse) throws Exception {
                        return listResponse.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListResult<HomeEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull ListResult<HomeEntity> homeEntityListResult) {
                        handleResult(homeEntityListResult);
                    }

                    public void handleResult(ListResult<HomeEntity> homeEntityListResult) {
                        if (homeEntityListResult != null && homeEntityListResult.items != null) {
                            List<HomeEntity> m = homeEntityListResult.items;
                            total = homeEntityListResult.total;
                            addModules(m);
                            loadedCount += m.size();
                            recyclerView.loadMoreFinish(false, loadedCount < total);
                        } else {
                            recyclerView.loadMoreFinish(true, false);
                            Logger.d("NO DATA");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        recyclerView.loadMoreError(-1, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addModules(List<HomeEntity> homeEntities) {
        for (HomeEntity entity : homeEntities) {
            if (entity.getResources() == null || entity.getResources().size() == 0)
                continue;
            switch (entity.getTemplateType()) {
                case 1:
                    if (entity.getShowTitle() == 1) {
                        adapters.add(homeAdapter.createTitleAdapter(entity.getId(), entity.getResourceId(), entity.getResourceName(), entity.getTemplateType(), entity.getSubTitle(), entity.getDataCount()));
                    } else {
                        adapters.add(new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {});
                    }
                    adapters.add(homeAdapter.createHorizontalScrollAdapter(entity.getResources()));
                    break;
                case 2:
                    if (entity.getShowTitle() == 1) {
                        adapters.add(homeAdapter.createTitleAdapter(entity.getId(), entity.getResourceId(), entity.getResourceName(), entity.getTemplateType(), entity.getSubTitle(), entity.getDataCount()));
                    } else {
                        adapters.add(new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {});
                    }
                    adapters.add(homeAdapter.createImageRightVideoLeftAdapter(entity.getResources()));
                    break;
                case 3:
                    if (entity.getShowTitle() == 1) {
                        adapters.add(homeAdapter.createTitleAdapter(entity.getId(), entity.getResourceId(), entity.getResourceName(), entity.getTemplateType(), entity.getSubTitle(), entity.getDataCount()));
                    } else {
                        adapters.add(new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {});
                    }
                    adapters.add(homeAdapter.createImageLeftVideoRightAdapter(entity.getResources()));
                    break;
                case 4:
                    if (entity.getShowTitle() == 1) {
                        adapters.add(homeAdapter.createTitleAdapter(entity.getId(), entity.getResourceId(), entity.getResourceName(), entity.getTemplateType(), entity.getSubTitle(), entity.getDataCount()));
                    } else {
                        adapters.add(new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_view_home_empty, 1, 120) {});
                    }
                    adapters.add(homeAdapter.createThreeGridAdapter(entity.getResources()));
                    break;
            }
        }
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginMsg message) {
        if (message.getCode() == LoginMsg.CODE_LOGIN_SUCCESS || message.getCode() == LoginMsg.CODE_REGIST_SUCCESS) {
            loadHomeData();
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg message) {
        loadHomeData();
        swipeRefreshLayout.setRefreshing(true);
    }

}
