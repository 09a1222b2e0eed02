/*
 * Loads the user's resources in pages from the user resource list URL through OkGo and RxJava and
 * shows them in a three-column grid. loadResources(0) replaces the list and drives the
 * pull-to-refresh spinner; loadResources(loadedCount) appends the next page and finishes the
 * adapter's load-more. loggedIn is read from UserManager in initData and then changed by EventBus:
 * a DetailUser event reloads from the start and shows the order row, a LogoutMsg empties the list
 * and hides it. While logged out, every load returns before making a request.
 */
package com.quavevex.magazine.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.ui.HistoryActivity;
import com.galleza.hulu.mine.ui.BuyResourceActivity;
import com.galleza.hulu.resource.adapter.ResourceListAdapter;
import com.galleza.hulu.thor.ResourceRouter;
import com.galleza.hulu.util.ToastUtils;
import com.quavevex.magazine.resource.activity.FavoriteArticleActivity;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the logged-in user's resources in a three-column grid with pull-to-refresh and paging,
 * plus entries for history, favourites, received and bought items.
 */
public class UserResourceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static, so all instances share it; each successful page overwrites it with the server's
     * total count.
     */
    private static int total;
    /**
     * Sent as the take parameter, so each request asks for at most 12 items.
     */
    private static final int PAGE_SIZE = 12;

    @BindView(R.id.layout_main_user_order)
    RelativeLayout layoutMainUserOrder;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ResourceListAdapter adapter;
    private boolean loggedIn;
    /**
     * Offset for the next page: reset to the first page's size, then grown by each appended page,
     * e.g. 12 and then 24.
     */
    private int loadedCount = 0;
    private DetailUser detailUser;

    public static UserResourceFragment newInstance() {
        return new UserResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_user_resource;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);

        // Login state is read once here; afterwards only DetailUser and LogoutMsg events change
        // it.
        loggedIn = UserManager.getInstance().isLogin();
        if (loggedIn) {
            detailUser = UserManager.getInstance().getDetailUser();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        updateOrderVisibility();
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        // The adapter starts with no data; the first page arrives through setNewData.
        adapter = new ResourceListAdapter(null);
        adapter.openLoadAnimation();
        // Reaching the end of the grid calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setPadding(Style.dp2px(15.0), 0, Style.dp2px(15.0), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 0, 10, 20));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to SimpleResource and routed by its id and type; the cast
                // relies on the adapter's items being SimpleResource instances.
                SimpleResource simpleResource = (SimpleResource) adapter.getItem(position);
                ResourceRouter.openResource(context, simpleResource.getResourceId(), simpleResource.getResourceType());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadResources(0);
    }

    private void updateOrderVisibility() {
        layoutMainUserOrder.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void loadResources(final int start) {
        // Logged out, nothing is requested; the spinner is switched off in case a refresh turned
        // it on.
        if (!loggedIn) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        ((Observable<HLResponse<ListResult<ResourceList>>>) OkGo.<HLResponse<ListResult<ResourceList>>>get(ApiUrls.USER_RESOURCE_LIST)
                .params("start", start)
                .params("take", PAGE_SIZE)
                .converter(new ResponseConverter<HLResponse<ListResult<ResourceList>>>() {})
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only a first-page load shows the spinner; paging uses the adapter's
                        // footer. This runs on the subscribing thread, because subscribeOn passes
                        // onSubscribe downstream before switching to io.
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<HLResponse<ListResult<ResourceList>>, ListResult<ResourceList>>() {
                    @Override
                    public ListResult<ResourceList> apply(HLResponse<ListResult<ResourceList>> listListResult) throws Exception {
                        // Runs on the io thread and sets template type 11 on every item before it
                        // reaches the adapter; a null result or items list throws here and ends in
                        // onError.
                        for (ResourceList resourceList : listListResult.result.items) {
                            resourceList.setTemplateType(11);
                        }
                        return listListResult.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the spinner or the
                        // load-more footer is always released; a later page therefore calls
                        // loadMoreComplete both here and in onNext.
                        if (start == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                })
                .subscribe(new Observer<ListResult<ResourceList>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ListResult<ResourceList> resourceListListResult) {
                        // A null result or item list is ignored, leaving loadedCount and total as
                        // they were.
                        if (resourceListListResult != null && resourceListListResult.items != null) {
                            total = resourceListListResult.total;
                            // Start 0 replaces the data and restarts the count; any other start
                            // appends.
                            if (start == 0) {
                                adapter.setNewData(resourceListListResult.items);
                                loadedCount = resourceListListResult.items.size();
                            } else {
                                adapter.addData(resourceListListResult.items);
                                loadedCount += resourceListListResult.items.size();
                                adapter.loadMoreComplete();
                            }
                            // Example: a total of 30 arrives in pages of 12, 12 and 6, so
                            // loadedCount reaches 30 and the adapter is told no further pages
                            // follow, with true as loadMoreEnd's flag.
                            if (loadedCount >= total) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are shown as a toast of the exception message; the list keeps
                        // its data.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onRefresh() {
        // A refresh reloads from offset 0 and replaces the list.
        loadResources(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts right after the items already loaded.
        loadResources(loadedCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailUserEvent(DetailUser detailUser) {
        // A non-null user means login: the list is reloaded from the start and the order row is
        // shown.
        if (detailUser != null) {
            this.detailUser = detailUser;
            this.loggedIn = true;
            loadResources(0);
            updateOrderVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg logoutMsg) {
        this.loggedIn = false;
        this.detailUser = null;
        // The adapter's list is cleared in place and then redrawn; loadedCount is reset by the
        // next first-page load.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        updateOrderVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData; no events reach the fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_main_user_record, R.id.layout_main_user_collect, R.id.layout_main_user_get,
            R.id.layout_main_user_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_main_user_record:
                //浏览记录
                if (UserManager.getInstance().checkLogin(context)) {
                    HistoryActivity.start(context);
                }
                break;
            case R.id.layout_main_user_collect:
                //我的收藏
                if (UserManager.getInstance().checkLogin(context)) {
                    FavoriteArticleActivity.start(context);
                }
                break;
            case R.id.layout_main_user_get:
                //我领取的
                if (UserManager.getInstance().checkLogin(context)) {
                    BuyResourceActivity.start(context, 1);
                }
                break;
            case R.id.layout_main_user_buy:
                //我购买的
                if (UserManager.getInstance().checkLogin(context)) {
                    BuyResourceActivity.start(context, 2);
                }
                break;
            default:
                break;
        }
    }
}
