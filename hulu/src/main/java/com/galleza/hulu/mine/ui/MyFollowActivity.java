/*
 * Lists the resources the user follows in a three-column grid, loading them in pages of 12 with
 * pull-to-refresh and load-more. Both gestures call loadPage, and its start offset tells the cases
 * apart. An offset of 0 replaces the list and drives the refresh spinner, while any other offset
 * appends items and drives the adapter's load-more footer. loadedCount is the offset of the next
 * page and totalCount the server's total; once the first reaches the second, load-more is ended.
 * Every item gets template type 2 before it reaches the adapter, and tapping a cell opens it
 * through ResourceRouter.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resource.type.TemplateType;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.resource.adapter.ResourceListAdapter;
import com.galleza.hulu.thor.ResourceRouter;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 我的关注
 */
public class MyFollowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TemplateType {
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.tool_bar_title)
    TextView toolbarTitle;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;
    private ResourceListAdapter adapter;

    /**
     * Sent as the "take" parameter of each request.
     */
    private static final int pageSize = 12;
    /**
     * Being static, this value is shared by all instances, and every response overwrites it before
     * the completion check.
     */
    private static int totalCount = 0;//总数量
    /**
     * Counts the items now in the adapter. It is reset on refresh and used as the start offset of
     * the next page.
     */
    private int loadedCount = 0;//已加载的数量

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFollowActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupStatusBar();
        initToolbar(R.id.tool_bar);
        toolbarTitle.setText("我的关注");

        swiperefreshlayout.setOnRefreshListener(this);

        // The adapter starts empty; the first page arrives through setNewData.
        adapter = new ResourceListAdapter(null);
        adapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerview);

        recyclerview.setBackgroundColor(Color.WHITE);
        // Adds 15dp of horizontal padding, converted to pixels.
        recyclerview.setPadding(Style.dp2px(15.0), 0, Style.dp2px(15.0), 0);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new SpaceItemDecoration(10, 0, 10, 20));
        recyclerview.setAdapter(adapter);

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes that the adapter's items are SimpleResource instances.
                SimpleResource simpleResource = (SimpleResource) adapter.getItem(position);
                ResourceRouter.open(MyFollowActivity.this, simpleResource.getResourceId(), simpleResource.getResourceType());
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses offset 0, so it takes the refresh path.
        loadPage(0);
    }

    /**
     * start is an item offset, not a page index. If the first page returns 12 items, the next call
     * uses start=12; if it returns 7, the next call uses 7.
     */
    private void loadPage(int start) {
        ((Observable<HLResponse<ListResult<ResourceList>>>) OkGo.<HLResponse<ListResult<ResourceList>>>get(ApiUrls.MY_FOLLOW)
            .params("start", start)
            .params("take", pageSize)
            .converter(new ResponseConverter<HLResponse<ListResult<ResourceList>>>() {
            })
            .adapt(new ObservableBody()))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                // The later subscribeOn(mainThread) makes this callback run on the main thread,
                // which setRefreshing needs, while the request itself is subscribed on the io
                // scheduler.
                @Override
                public void accept(@NonNull Disposable disposable) {
                    //start=0,表示第一次加载页面，显示下拉刷新
                    if (start == 0)
                        swiperefreshlayout.setRefreshing(true);
                }
            })
            .map(new Function<HLResponse<ListResult<ResourceList>>, HLResponse<ListResult<ResourceList>>>() {
                @Override
                public HLResponse<ListResult<ResourceList>> apply(HLResponse<ListResult<ResourceList>> listHLResponse) {
                    // A null result or item list passes through unchanged, and onNext handles that
                    // case.
                    if (listHLResponse.result != null && listHLResponse.result.items != null) {
                        for (ResourceList res : listHLResponse.result.items) {
                            // This runs on the io thread before observeOn switches threads, so the
                            // items are tagged before any adapter call.
                            res.setTemplateType(2);
                        }
                    }
                    return listHLResponse;
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<HLResponse<ListResult<ResourceList>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(HLResponse<ListResult<ResourceList>> listHLResponse) {
                    ListResult<ResourceList> resourceListListResult = listHLResponse.result;
                    // A missing result counts as the end. On refresh the spinner stops and the old
                    // list stays; on load-more the footer shows that no more data remains.
                    if (resourceListListResult == null || resourceListListResult.items == null) {
                        //若是第一次加载，则表示首页没有数据，直接停止刷新
                        if (start == 0) {
                            swiperefreshlayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreEnd();//加载完毕，后面没有数据了
                        }
                        return;
                    }
                    totalCount = resourceListListResult.total;
                    //刷新
                    if (start == 0) {
                        swiperefreshlayout.setRefreshing(false);
                        adapter.setNewData(resourceListListResult.items);
                        // Assigned rather than added, so a refresh restarts paging from the size
                        // of the first page.
                        loadedCount = resourceListListResult.items.size();
                    } else {
                        //加载更多
                        adapter.addData(resourceListListResult.items);
                        loadedCount += resourceListListResult.items.size();
                        adapter.loadMoreComplete();
                    }
                    // Example: with a total of 30, pages of 12, 12 and 6 give loadedCount 12, 24
                    // and 30, and only the third reaches the total. A refresh with 0 items and a
                    // total of 0 ends load-more at once, since 0 >= 0.
                    if (loadedCount >= totalCount) {//所有数据加载完毕
                        adapter.loadMoreEnd();
                    }
                }

                // Failures are split by start, as on success. A failed load-more puts the footer
                // in its failed state, and a failed refresh only stops the spinner.
                @Override
                public void onError(Throwable e) {
                    //加载更多失败
                    if (start != 0)
                        adapter.loadMoreFail();
                    else {
                        //刷新失败，停止刷新
                        swiperefreshlayout.setRefreshing(false);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from offset 0, which replaces the list and resets loadedCount.
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Using the count already loaded as the offset keeps pages in sequence even when one came
        // back short.
        loadPage(loadedCount);
    }
}
