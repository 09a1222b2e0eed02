/*
 * Shows the user's subscribed resources as a paged, pull-to-refresh list and opens a tapped item
 * through ResourceRouter. The start helper puts the user id in the launch intent, and initParams
 * closes the screen when that id is empty. After initView wires the adapter, the refresh layout
 * and the load-more listener, loadData, onRefresh and onLoadMoreRequested all go through
 * requestPage. Its callback either replaces the list (start 0) or appends to it, and keeps
 * loadedCount as the offset of the next page. Requests still tagged with TAG are cancelled when
 * the screen is destroyed.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceItem;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.store.adapter.ResourceAdapter;
import com.galleza.hulu.thor.ResourceRouter;

import java.util.List;

public class SubscribeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Number of items asked for per request, sent as the take parameter.
     */
    private static final int pageSize = 10;

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.rv_subscriber)
    RecyclerView rvSubscriber;
    @BindView(R.id.srl_subscriber)
    MySwipeRefreshLayout srlSubscriber;

    /**
     * Total item count reported by the last non-null response; paging stops once loadedCount
     * reaches it. Because it is static, every instance of this screen shares it.
     */
    private static int totalCount;

    private ResourceAdapter adapter;
    private List<ResourceItem> items;
    private String userId;
    /**
     * Items shown so far. It is the start offset of the next page request and is reset to the
     * first page's size on each refresh.
     */
    private int loadedCount = 0;

    public static final String TAG = "SubscribeActivity";

    /**
     * Launches the screen with the given user id, stored under the same extra key that initParams
     * reads back.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void initParams() {
        userId = getIntent().getStringExtra("userId");
        // An empty or absent id closes the screen instead of going on with no user.
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);

        setLightStatusBar(true);

        toolBarTitle.setText("我收藏的");

        adapter = new ResourceAdapter(items);
        adapter.openLoadAnimation();
        // Reaching the end of rvSubscriber calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(SubscribeActivity.this, rvSubscriber);

        LinearLayoutManager layoutManager = new LinearLayoutManager(SubscribeActivity.this);
        rvSubscriber.setLayoutManager(layoutManager);
        rvSubscriber.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 10));

        rvSubscriber.setAdapter(adapter);

        rvSubscriber.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item is opened by its resource id and resource type.
                ResourceItem resourceItem = (ResourceItem) adapter.getItem(position);
                ResourceRouter.open(SubscribeActivity.this, resourceItem.getResourceId(),
                        resourceItem.getResourceType());
            }
        });

        srlSubscriber.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // Loads the first page and shows the refresh spinner; the callback turns the spinner off
        // on success, on a null result and on failure.
        requestPage(0);
        srlSubscriber.setRefreshing(true);
    }

    /**
     * Requests pageSize items beginning at offset start. A start of 0 means a fresh first page,
     * and any other value means a following page.
     */
    private void requestPage(int start) {
        ApiClient.getInstance().newRequest("getSubscribe").param("resourceType", 3).param( "start", start).param("take", pageSize).tag(TAG).callback(new ListResponseCallback<ResourceItem>(ResourceItem.class) {
            @Override
            public void onSuccess(List<ResourceItem> result, int total) {
                if (result != null) {
                    totalCount = total;
                    // The first page replaces the adapter's data and resets the count. Later pages
                    // append their items and close the load-more footer.
                    if (start == 0) {
                        adapter.setNewData(result);

                        loadedCount = result.size();
                        srlSubscriber.setRefreshing(false);
                    } else {
                        adapter.addData(result);

                        loadedCount += result.size();
                        adapter.loadMoreComplete();
                    }
                    // Example: with a total of 25, pages of 10, 10 and 5 bring loadedCount to 10,
                    // 20 and 25, and only the third page ends further loading.
                    if (loadedCount >= totalCount) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A null result leaves the list unchanged, clears the refresh spinner and
                    // ends a pending load-more.
                    Logger.d("NO DATA");
                    if (srlSubscriber.isRefreshing()) {
                        srlSubscriber.setRefreshing(false);
                    }
                    if (start != 0) {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(ErrorMessage errorMessage) {
                // A failed first page only stops the spinner. A failed later page marks load-more
                // as failed and leaves loadedCount unchanged, so a retry asks for the same offset.
                if (start == 0) {
                    srlSubscriber.setRefreshing(false);
                } else {
                    adapter.loadMoreFail();
                }
            }
        }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // The number of items already loaded is the offset of the next page.
        requestPage(loadedCount);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests offset 0, so the list is replaced rather than appended to.
        requestPage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under TAG once the screen is torn down.
        ApiClient.getInstance().cancelTag(TAG);
    }
}
