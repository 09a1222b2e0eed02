/*
 * Shows the resources of one module as a paged, pull-to-refresh list whose layout depends on a
 * template type. initParams reads the module id, name and template type either from a deep-link
 * URI or from the extras set by start, closes the screen if any of them is missing, and registers
 * for login and logout events. Every load goes through requestPage's RxJava chain: an OkGo GET on
 * an io thread, a map that stamps the template type on each item, and a main-thread observer that
 * replaces or appends adapter data. Tapping an unowned paid item of type 5 opens a buy dialog
 * instead of routing to it.
 */
package com.galleza.hulu.resource.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.buy.ui.BuyDialog;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.resource.type.TemplateType;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.resource.adapter.ResourceListAdapter;
import com.galleza.hulu.thor.ResourceRouter;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资源列表样式
 */
public class ResourceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TemplateType {

    @BindView( R.id.cl_root )
    CoordinatorLayout clRoot;
    @BindView( R.id.tool_bar )
    HLToolBar toolBar;
    @BindView( R.id.tool_bar_title )
    TextView toolbarTitle;
    @BindView( R.id.recyclerview )
    RecyclerView recyclerview;
    @BindView( R.id.swiperefreshlayout )
    MySwipeRefreshLayout swiperefreshlayout;

    /**
     * Items per request, sent as the take parameter.
     */
    private static final int pageSize = 12;

    /**
     * Total reported by the last response that had items. Because it is static, every instance of
     * this screen shares it.
     */
    private static int totalCount;
    /**
     * Items currently in the adapter, used as the start offset of the next page.
     */
    private int loadedCount = 0;

    private String resourceId;
    private String resourceName;
    /**
     * -1 means the template type was missing or unparseable, and it makes initParams close the
     * screen.
     */
    private int templateType;

    private ResourceListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    /**
     * The extras written here are read in initParams when the intent carries no data URI.
     */
    public static void start(Context context, String resourceId, String resourceName,
                             int templateType) {
        Intent intent = new Intent(context, ResourceListActivity.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("resourceName", resourceName);
        intent.putExtra("templateType", templateType);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        Uri uri = getIntent().getData();
        if (uri != null) {  // 外部启动方式

            resourceId = uri.getQueryParameter("resourceId");
            resourceName = uri.getQueryParameter("resourceName");

            // Integer.parseInt throws NumberFormatException for a null or non-numeric value, so a
            // missing parameter and a bad one both fall back to -1.
            try {
                templateType = Integer.parseInt(uri.getQueryParameter("templateType"));
            } catch (NumberFormatException e) {
                templateType = -1;
            }
        } else {

            resourceId = getIntent().getStringExtra("resourceId");
            resourceName = getIntent().getStringExtra("resourceName");

            templateType = getIntent().getIntExtra("templateType", -1);
        }

        // A missing template type, id or name closes the screen.
        if (templateType == -1 || TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceName)) {
            finish();
        }

        // Registers onLoginEvent and onLogoutEvent; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        prepareView();

        setupToolbar(R.id.tool_bar);
        toolbarTitle.setText(resourceName);

        swiperefreshlayout.setOnRefreshListener(this);

        RecyclerView.LayoutManager layoutManager;
        SpaceItemDecoration itemDecoration;
        // Template types 1, 3 and 4, and any unknown type, use a single-column list. Type 2 uses a
        // three-column grid with 15dp of side padding on the list itself.
        switch (templateType) {
            case 1:
            case 3:
            case 4:
                layoutManager = new LinearLayoutManager(this);
                itemDecoration = new SpaceItemDecoration(
                        25, 0, 25, 10);

                break;
            case 2:
                layoutManager = new GridLayoutManager(this, 3);
                itemDecoration = new SpaceItemDecoration(
                        10, 0, 10, 20);
                recyclerview.setPadding(Style.dp2px(15), 0,
                        Style.dp2px(15), 0);
                break;
            default:
                layoutManager = new LinearLayoutManager(this);
                itemDecoration = new SpaceItemDecoration(
                        25, 0, 25, 10);

                break;
        }

        recyclerview.setBackgroundColor(0xffffffff);
        // The adapter starts with no data and is filled by the first requestPage result.
        adapter = new ResourceListAdapter(null);
        adapter.openLoadAnimation();
        // Reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(ResourceListActivity.this, recyclerview);

        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(adapter);

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleResource simpleResource = (SimpleResource) adapter.getItem(position);
                // A resource of type 5 that is not free, and that the user neither has rights to
                // nor has bought, goes to the buy dialog. Every other tap opens the resource
                // through ResourceRouter.
                if (simpleResource.getResourceType() == 5 && simpleResource.getIsFree() != 1 &&
                        simpleResource.getUserRight() != 1 && simpleResource.getIsBuy() != 1) {
                    showBuyDialog(simpleResource);
                } else {
                    ResourceRouter.open(ResourceListActivity.this,simpleResource.getResourceId(),simpleResource.getResourceType());
                }

            }
        });
    }

    private void showBuyDialog(final SimpleResource simpleResource) {
        // The item's price string is parsed into a double for the payment model, which also gets
        // the item's name and id.
        PayModel payModel = new PayModel( 40, simpleResource.getResourceName(), "", 0,
                Double.parseDouble(simpleResource.getPrice()),simpleResource.getResourceId());

        BuyDialog buyDialog = new BuyDialog(this);
        buyDialog.setBuyListener(new BuyDialog.BuyListener() {
            @Override
            public void onBuySuccess() {
                // Marking the item as bought and redrawing makes the next tap on it open the
                // resource instead of the dialog.
                simpleResource.setIsBuy(1);
                adapter.notifyDataSetChanged();
            }
        });
        buyDialog.show(payModel);
    }



    @Override
    protected void loadData() {
        // Loads the first page; doOnSubscribe inside requestPage turns the spinner on because
        // start is 0.
        requestPage(0);
    }

    /**
     * Requests pageSize items of module resourceId from offset start. A start of 0 shows the
     * spinner and replaces the list, and any other start appends items through the load-more
     * footer.
     */
    private void requestPage(final int start) {

        // The request runs on an io thread, and observeOn moves results to the main thread before
        // any view is touched.
        OkGo.<HLResponse<ListResult<ResourceList>>>get(ApiUrls.GET_MODULE_RESOURCES).
                params("moduleId", resourceId, new boolean[0]).
                params("start", start, new boolean[0]).
                params("take", pageSize, new boolean[0]).
                converter(new ResponseConverter<HLResponse<ListResult<ResourceList>>>() {
                }).
                adapt(new ObservableBody<HLResponse<ListResult<ResourceList>>>()).
                subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                showLoading(disposable);
            }

            public void showLoading(@NonNull Disposable disposable) {
                // Only a first-page load shows the pull-to-refresh spinner; later pages use the
                // adapter's load-more footer instead.
                if (start == 0) {
                    swiperefreshlayout.setRefreshing(true);
                }
            }
        }).map(new Function<HLResponse<ListResult<ResourceList>>, HLResponse<ListResult<ResourceList>>>() {
            @Override
            public HLResponse<ListResult<ResourceList>> apply(@NonNull HLResponse<ListResult<ResourceList>>
                                                          httpResponse) throws Exception {
                return toResult(httpResponse);
            }

            public HLResponse<ListResult<ResourceList>> toResult(HLResponse<ListResult<ResourceList>>
                                                             httpResponse) {
                // Every item gets this screen's templateType. A null result or item list goes on
                // to showResult as no data.
                if (httpResponse.result != null && httpResponse.result.items != null) {
                    // This map step sits before observeOn, so the stamping happens on the io
                    // thread before the items reach the adapter.
                    for (ResourceList resourceList : httpResponse.result.items) {
                        resourceList.setTemplateType(templateType);
                    }
                }
                return httpResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HLResponse<ListResult<ResourceList>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is handed to addDisposable from BaseActivity.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull HLResponse<ListResult<ResourceList>> response) {
                showResult(response.result);
            }

            public void showResult(ListResult<ResourceList> result) {
                if (result != null && result.items != null) {
                    // Example: a total of 30 with pages of 12, 12 and 6 gives loadedCount 12, 24
                    // and 30, and only the third page ends load-more.
                    totalCount = result.total;
                    if (start == 0) {
                        swiperefreshlayout.setRefreshing(false);
                        adapter.setNewData(result.items);

                        loadedCount = result.items.size();
                    } else {
                        adapter.addData(result.items);

                        loadedCount += result.items.size();
                        adapter.loadMoreComplete();
                    }
                    if (loadedCount >= totalCount) {
                        adapter.loadMoreEnd();
                    }
                } else {    // NO DATA
                    // A first page with no data stops the spinner and leaves the previous list in
                    // place. A later page with no data ends load-more.
                    if (start == 0) {
                        swiperefreshlayout.setRefreshing(false);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed later page marks load-more as failed and keeps loadedCount, so a retry
                // asks for the same offset. A failed first page only stops the spinner.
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
        requestPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset of the next page equals the number of items already loaded.
        requestPage(loadedCount);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParams.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onLoginEvent(LoginMsg loginMsg) {
        // Only a successful login or registration triggers a reload, and other codes are ignored.
        // The reload replaces the list from offset 0, which fetches each item's buy and rights
        // flags again.
        if (loginMsg.getCode() == LoginMsg.CODE_LOGIN_SUCCESS||loginMsg.getCode() == LoginMsg.CODE_REGIST_SUCCESS) {
            requestPage(0);
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onLogoutEvent(LogoutMsg logoutMsg) {
        // Any logout reloads the first page, so the flags checked on click are fetched again.
        requestPage(0);
    }
}
