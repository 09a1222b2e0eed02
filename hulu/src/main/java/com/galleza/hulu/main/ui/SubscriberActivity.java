/*
 * Shows a paged list of users for one resource, whose id and type come from the launch intent,
 * using the "subscribeUser" request with pages of PAGE_SIZE rows. A start of 0, from the first
 * load or a pull-to-refresh, replaces the adapter's data. A nonzero start, from the adapter's
 * load-more callback, appends rows, with loadedCount as the offset. The count reported by the
 * server is kept in totalCount and decides when load-more is ended. Tapping a row opens that
 * user's main screen.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.adapter.SimpleUserAdapter;
import com.galleza.hulu.user.ui.UserMainActivity;

import java.util.List;

public class SubscriberActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Sent as "take" on every request, so it is also the most rows a single response is asked for.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Count from the last successful response, compared with loadedCount to stop paging; being
     * static, it is shared by every instance of this activity.
     */
    private static int totalCount;
    /**
     * Reset to the first page's size, grown by each appended page, and reused as the start offset
     * of the next load-more request.
     */
    private int loadedCount = 0;
    private List<SimpleUser> subscribers;
    private SimpleUserAdapter adapter;

    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.srl_subscriber)
    MySwipeRefreshLayout srlSubscriber;
    @BindView(R.id.rv_subscriber)
    RecyclerView rvSubscriber;

    private String resourceId;
    private int resourceType;

    public static void start(Context context, String id){
        // Uses -1, the same value readIntentExtras falls back to when no type extra is present.
        start(context, id, -1);
    }

    public static void start(Context context, String id,int resourceType){
        Intent intent = new Intent(context, SubscriberActivity.class);
        // These keys must match the ones read back in readIntentExtras.
        intent.putExtra("resourceId", id);
        intent.putExtra("resourceType", resourceType);
        context.startActivity(intent);
    }
    @Override
    protected void readIntentExtras() {
        resourceId = getIntent().getStringExtra("resourceId");
        resourceType = getIntent().getIntExtra("resourceType", -1);
        // With no resource id there is nothing to query, so the screen closes instead of loading.
        if (TextUtils.isEmpty(resourceId)) {
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscriber;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);
        srlSubscriber.setOnRefreshListener(this);
        adapter = new SimpleUserAdapter(subscribers);
        adapter.openLoadAnimation();
        // Binding load-more to the recycler view makes the adapter call onLoadMoreRequested as the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, rvSubscriber);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvSubscriber.setLayoutManager(llm);
        rvSubscriber.setAdapter(adapter);
        rvSubscriber.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity's adapter field is named explicitly because the parameter named
                // adapter hides it; position indexes that adapter's data.
                UserMainActivity.start(SubscriberActivity.this, SubscriberActivity.this.adapter.getItem(position).getUserId());
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner shown here is cleared by the callback for start 0, on success or error.
        fetchSubscribers(0);
        srlSubscriber.setRefreshing(true);
    }

    /**
     * start is both the server offset and the mode switch: 0 replaces the list, any other value
     * appends to it.
     */
    private void fetchSubscribers(final int start) {
        ApiClient.getInstance()
                .request("subscribeUser")
                .addParam("resourceId", resourceId)
                .addParam("resourceType", resourceType)
                .addParam("start", start)
                .addParam("take", PAGE_SIZE)
                .enqueue(new ListResponseCallback<SimpleUser>(SimpleUser.class) {
                    @Override
                    public void onSuccess(List<SimpleUser> users, int count) {
                        // A null list means no data: the spinner stops and, for an appended page,
                        // paging ends.
                        if (users != null) {
                            totalCount = count;
                            if (start == 0) {
                                srlSubscriber.setRefreshing(false);
                                adapter.setNewData(users);
                                // For example, a first page of 10 rows sets loadedCount to 10, so
                                // the next load-more asks for start=10.
                                loadedCount = users.size();

                            } else {
                                adapter.addData(users);
                                loadedCount += users.size();
                                adapter.loadMoreComplete();
                            }
                            // With count 23, pages of 10, 10 and 3 bring loadedCount to 23 and
                            // paging ends; a first page that already covers the total ends here
                            // too.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (srlSubscriber.isRefreshing()) {
                                srlSubscriber.setRefreshing(false);
                            }
                            if (start != 0) {
                                adapter.loadMoreEnd();
                            }

                           Logger.d("NO DATA");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed append lets the adapter show its failed load-more state; a
                        // failed first page only stops the spinner and keeps the rows already
                        // shown.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        } else {
                            srlSubscriber.setRefreshing(false);
                        }

                    }
                })
                .send();

    }

    @Override
    public void onLoadMoreRequested() {
        // The offset is the number of rows received so far.
        fetchSubscribers(loadedCount);
    }

    @Override
    public void onRefresh() {
        // Restarting at 0 replaces the list and resets loadedCount once the response arrives.
        fetchSubscribers(0);

    }
}
