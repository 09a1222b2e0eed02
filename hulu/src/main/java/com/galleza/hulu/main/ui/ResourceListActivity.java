/*
 * Shows a paged, pull-to-refresh list of resources from one of three sources chosen by startType:
 * a user's folders, a store, or the mall. parseIntent reads the type, title and source id from a
 * URI's query parameters when the intent has one, and otherwise from the extras written by the
 * start overloads. loadResources builds the request for that source and pages it with start and
 * take. A first page replaces the adapter data and later pages append to it, with loadedCount
 * compared against the server's total to stop load-more. Requests carry TAG so that onDestroy can
 * cancel them.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceItem;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.store.adapter.ResourceAdapter;
import com.galleza.hulu.thor.ResourceRouter;
import com.galleza.hulu.thor.ui.FolderActivity;

import java.util.List;

public class ResourceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values of startType; each one selects the endpoint that loadResources calls.
     */
    public static final int RESOURCE_LIST_TYPE_USER = 1; //用户
    public static final int RESOURCE_LIST_TYPE_STORE = 2; //店铺
    public static final int RESOURCE_LIST_TYPE_MALL = 3; //商城

    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;
    /**
     * Sent as take on every request, so each page holds at most ten items.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    private List<ResourceItem> resourceItems;
    private ResourceAdapter adapter;
    private String title;
    /**
     * Sent as resourceType for store lists and as type for mall lists; user lists do not use it.
     */
    private int requestType;//请求类型
    private String userId;
    private String storeId;

    /**
     * Puts no storeId or userId, which suits the mall type because it needs only requestType.
     */
    public static void start(Context context, int startType, String title,  int requestType) {
        Intent starter = new Intent(context, ResourceListActivity.class);
        starter.putExtra("startType", startType);
        starter.putExtra("title", title);
        starter.putExtra("requestType", requestType);
        context.startActivity(starter);
    }

    public static void start(Context context, int startType, String title,  int requestType, String storeId) {
        Intent starter = new Intent(context, ResourceListActivity.class);
        starter.putExtra("startType", startType);
        starter.putExtra("title", title);
        starter.putExtra("requestType", requestType);
        starter.putExtra("storeId", storeId);
        context.startActivity(starter);
    }

    /**
     * Puts no requestType; this fits the user type, which is read with userId only.
     */
    public static void start(Context context, int startType, String title, String userId) {
        Intent starter = new Intent(context, ResourceListActivity.class);
        starter.putExtra("startType", startType);
        starter.putExtra("title", title);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    /**
     * -1 marks an unset type; parseIntent finishes the activity if the value is still -1 at the
     * end.
     */
    private int startType = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    @Override
    protected void parseIntent() {
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // A missing or non-numeric parameter makes parseInt throw NumberFormatException;
                // for example, startType=abc is logged and leaves startType at -1.
                startType = Integer.parseInt(data.getQueryParameter("startType"));
            } catch (NumberFormatException exception) {
                Log.e(TAG, exception.toString());
            }
            title = data.getQueryParameter("title");

            if (startType == RESOURCE_LIST_TYPE_USER) { //用户
                userId = data.getQueryParameter("userId");
            } else if (startType == RESOURCE_LIST_TYPE_STORE) { //店铺
                try {
                    // On a parse failure requestType keeps its field default of 0, whereas the
                    // extras path below defaults it to -1.
                    requestType = Integer.parseInt(data.getQueryParameter("requestType"));
                } catch (NumberFormatException exception) {
                    Log.e(TAG, exception.toString());
                }
                storeId = data.getQueryParameter("storeId");
            } else if (startType == RESOURCE_LIST_TYPE_MALL) { //商城
                try {
                    requestType = Integer.parseInt(data.getQueryParameter("requestType"));
                } catch (NumberFormatException exception) {
                    Log.e(TAG, exception.toString());
                }
            }
        } else {
            // Without a URI, a missing startType extra yields -1, which ends the activity.
            startType = getIntent().getIntExtra("startType", -1);
            title = getIntent().getStringExtra("title");
            if (startType == RESOURCE_LIST_TYPE_USER) { //用户
                userId = getIntent().getStringExtra("userId");
            } else if (startType == RESOURCE_LIST_TYPE_STORE) { //店铺
                requestType = getIntent().getIntExtra("requestType", -1);
                storeId = getIntent().getStringExtra("storeId");
            } else if (startType == RESOURCE_LIST_TYPE_MALL) { //商城
                requestType = getIntent().getIntExtra("requestType", -1);
            }
        }
        // Only -1 finishes here; any other unknown value, such as 5, passes, but loadResources
        // then sends nothing.
        if (startType == -1) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);
        if (!TextUtils.isEmpty(title)) {
            toolBarTitle.setText(title);
        }
        // resourceItems is never assigned in this class, so rows arrive only through setNewData
        // and addData.
        adapter = new ResourceAdapter(resourceItems);
        adapter.openLoadAnimation();
        // Reaching the end of recyclerview calls onLoadMoreRequested, which fetches the next page.
        adapter.setOnLoadMoreListener(this, recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 10));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id and type go to ResourceRouter, which picks the screen to
                // open.
                ResourceItem resourceItem = (ResourceItem)adapter.getItem(position);
                ResourceRouter.open(ResourceListActivity.this, resourceItem.getResourceId(), resourceItem.getResourceType());
            }
        });
        swiperefreshlayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The spinner is shown for the first page; onSuccess or onError clears it when startIndex
        // is 0.
        swiperefreshlayout.setRefreshing(true);
        loadResources(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // loadedCount is the next start offset: after two pages of 10 items the request is sent
        // with start=20.
        loadResources(loadedCount);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from 0, so the response replaces the list instead of appending to
        // it.
        loadResources(0);
    }

    private int loadedCount = 0;
    /**
     * Static, so every instance of this activity shares it; each successful response overwrites it
     * with its dataCount.
     */
    static private int totalCount;
    private void loadResources(final int startIndex) {
        // Stays null for an unrecognised startType, and the method then returns without sending a
        // request.
        ApiRequest apiRequest = null;
        if (startType == RESOURCE_LIST_TYPE_STORE) {
            apiRequest = ApiClient.getInstance().request("getStoreResource").param("storeId", storeId).param("resourceType", requestType);
        } else if (startType == RESOURCE_LIST_TYPE_MALL) {
            apiRequest = ApiClient.getInstance().request("resourceList").param("type", requestType);
        } else if (startType == RESOURCE_LIST_TYPE_USER) {
            apiRequest = ApiClient.getInstance().request("folderlist").param("userId", userId);
        }
        if (apiRequest == null) {
            return;
        }
        // start and take are added for every source; the TAG tag is what cancelTag matches in
        // onDestroy.
        apiRequest.param("start", startIndex)
                .param("take", PAGE_SIZE)
                .tag((Object) this.TAG)
                .callback(new ListResponseCallback<ResourceItem>(ResourceItem.class) {
                    @Override
                    public void onSuccess(List<ResourceItem> list, int dataCount) {
                        if (list != null) {
                            totalCount = dataCount;
                            // Page 0 replaces the data and resets loadedCount to its size; any
                            // later page appends and adds its size.
                            if (startIndex == 0) {
                                adapter.setNewData(list);
                                loadedCount = list.size();
                                swiperefreshlayout.setRefreshing(false);
                            } else {
                                adapter.addData(list);
                                loadedCount += list.size();
                                adapter.loadMoreComplete();
                            }
                            // With a total of 23, pages of 10, 10 and 3 bring loadedCount to 23,
                            // and load-more ends; an empty first page with a total of 0 ends it at
                            // once.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            Logger.d((Object)"NO DATA");
                            if (swiperefreshlayout.isRefreshing()) {
                                swiperefreshlayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed first page only stops the spinner and keeps the rows already
                        // shown; a failed later page puts the adapter's load-more into its failure
                        // state.
                        if (startIndex == 0) {
                            swiperefreshlayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }).send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the start only when a result comes back OK with request code 99 and
        // FolderActivity reports an update.
        if (resultCode == RESULT_OK && requestCode == 99) {
            if (FolderActivity.getIsUpdate(data)) {
                swiperefreshlayout.setRefreshing(true);
                loadResources(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this activity's tag.
        ApiClient.getInstance().cancelTag((Object)TAG);
    }
}
