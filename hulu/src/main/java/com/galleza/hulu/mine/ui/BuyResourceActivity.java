/*
 * Lists the resources the user has received or bought, with pull-to-refresh and paging in steps of
 * ten. The "type" intent extra picks the toolbar title and, when non-zero, is sent as buyType to
 * filter the list. Each page goes through one RxJava chain: an OkGo GET converted to a typed
 * response, run on the IO scheduler, unwrapped to its list result and delivered on the main
 * thread. onNext keeps loadedCount and totalCount matched to the adapter. Tapping a row opens the
 * resource through ResourceRouter by id and type.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.decoration.ItemDividerDecoration;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.ResourceAdapter;
import com.galleza.hulu.thor.ResourceRouter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 类描述：杂志已购列表页
 */

public class BuyResourceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ResourceType {

    /**
     * 用户领取的资源
     */
    public static final int REQUEST_GET = 1;
    /**
     * 用户购买的资源
     */
    public static final int REQUEST_BUY = 2;

    /**
     * Page length, sent as "take".
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.tool_bar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;

    private ResourceAdapter adapter;

    private int type;
    /**
     * Rows in the adapter; used as the "start" offset of the next load-more.
     */
    private int loadedCount = 0;
    /**
     * Total from the latest response with items; paging ends once loadedCount reaches it.
     */
    private static int totalCount = 0;

    public static void start(Context context) {
        // Type 0 means no filter: no buyType is sent and the title falls back to the purchases
        // label.
        start(context, 0);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BuyResourceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which means the unfiltered list.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);
        String title;
        // Only REQUEST_GET gets its own title; REQUEST_BUY, 0 and any other value all show the
        // purchases title.
        if (type == REQUEST_GET) {
            title = "我的领取";
        } else if (type == REQUEST_BUY) {
            title = "我的已购";
        } else {
            title = "我的已购";
        }
        toolbarTitle.setText(title);
        // The adapter starts with no data and receives rows from the first successful page.
        adapter = new ResourceAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        // Adds thin grey separators between rows.
        recyclerview.addItemDecoration(new ItemDividerDecoration(this, 0, 0.5, 25.0, Color.parseColor("#E8E7E3")));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleResource item = (SimpleResource) adapter.getItem(position);
                // The row's own type is passed along, so the router can choose the screen for each
                // kind of resource.
                ResourceRouter.open(BuyResourceActivity.this, item.getResourceId(), item.getResourceType());
            }
        });
        swiperefreshlayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        loadResources(0);
    }

    private void loadResources(final int start) {

        GetRequest<HLResponse<ListResult<SimpleResource>>> request = OkGo.get(ApiUrls.USER_BUY_RESOURCES);

        // With type 1 the request carries buyType=1; with 0 the parameter is left out entirely.
        if (type != 0) {
            request.params("buyType", type);
        }
        request.params("start", start)
                .params("take", PAGE_SIZE)
                .converter(new ResponseConverter<HLResponse<ListResult<SimpleResource>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<SimpleResource>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                        // The spinner is shown only for a first page; a load-more relies on the
                        // adapter's footer.
                        if (start == 0) {
                            swiperefreshlayout.setRefreshing(true);
                        }
                    }
                })
                .map(new Function<HLResponse<ListResult<SimpleResource>>, ListResult<SimpleResource>>() {
                    @Override
                    public ListResult<SimpleResource> apply(HLResponse<ListResult<SimpleResource>> listResultHLResponse) throws Exception {
                        // Strips the response envelope so the observer receives only the list
                        // result.
                        return listResultHLResponse.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListResult<SimpleResource>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to the base activity's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ListResult<SimpleResource> listResult) {
                        // start 0 replaces the rows and resets the count, while a later offset
                        // appends and adds to it. With total 12, the first page gives loadedCount
                        // 10, and the next gives 2, making 12 >= 12, which ends paging.
                        if (listResult != null && listResult.items != null) {
                            totalCount = listResult.total;
                            if (start == 0) {
                                swiperefreshlayout.setRefreshing(false);
                                adapter.setNewData(listResult.items);
                                loadedCount = listResult.items.size();
                            } else {
                                adapter.addData(listResult.items);
                                loadedCount = loadedCount + listResult.items.size();
                                adapter.loadMoreComplete();
                            }
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A result without items only hides the spinner on a first page, or
                            // closes paging on a later one; counts and rows are left as they were.
                            if (start == 0) {
                                swiperefreshlayout.setRefreshing(false);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed later page puts the footer in its retry state with loadedCount
                        // unchanged, so the retry repeats the same offset. A failed first page
                        // only hides the spinner.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        } else {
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
        // A pull-down restarts at offset 0, which resets loadedCount when the page arrives.
        loadResources(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next offset is the number of rows shown; after one full page it is 10.
        loadResources(loadedCount);
    }
}
