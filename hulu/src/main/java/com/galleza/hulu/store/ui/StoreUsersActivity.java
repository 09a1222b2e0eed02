/*
 * Shows a paged list of a store's followers: start passes the store id, initData reads it and
 * closes the screen when it is empty, initView wires a RecyclerView adapter with load-more, and
 * loadData fetches the first batch. Both the swipe refresh and the load-more listener funnel into
 * loadPage, whose callback either replaces or appends data and tracks how many items are shown
 * against the server's total. Every request carries TAG so onDestroy can cancel any still in
 * flight.
 */
package com.galleza.hulu.store.ui;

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
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.store.adapter.StoreUserAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;

import java.util.List;

public class StoreUsersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Tag attached to each getStoreFollowers request, used by onDestroy to cancel them.
     */
    private static final String TAG = "StoreUsersActivity";
    @BindView(R.id.tv_simple_list_title)
    TextView tvSimpleListTitle;
    @BindView(R.id.rv_simple_list)
    RecyclerView rvSimpleList;
    @BindView(R.id.srl_simple_list)
    MySwipeRefreshLayout srlSimpleList;
    private StoreUserAdapter adapter;
    private static final int PAGE_SIZE = 10;
    /**
     * Total reported by the last successful response; being static, it is one value shared by
     * every instance of this screen.
     */
    private static int totalCount;
    /**
     * Items currently in the adapter; onLoadMoreRequested also sends it as the start offset of the
     * next request.
     */
    private int loadedCount = 0;
    private String storeId;

    public static void start(Context ctx, String storeId) {
        Intent intent = new Intent(ctx, StoreUsersActivity.class);
        intent.putExtra("storeId", storeId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_simple_list;
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        // Without a store id there is nothing to query, so the screen closes.
        if (TextUtils.isEmpty(storeId)) {
            finish();
            return;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvSimpleListTitle.setText("社群");
        adapter = new StoreUserAdapter(null);

        srlSimpleList.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        // Scrolling rvSimpleList near its end makes the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvSimpleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSimpleList.setLayoutManager(layoutManager);
        rvSimpleList.setAdapter(adapter);

        rvSimpleList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleUser user = (SimpleUser) adapter.getItem(position);
                UserNavigator.openUserHome(StoreUsersActivity.this, user.getUserId());
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load does not come from a swipe, so the spinner is turned on here; each
        // callback turns it off.
        srlSimpleList.setRefreshing(true);
        loadPage(0);
    }

    /**
     * The argument goes out as the start offset, not a page index; 0 means the list is reloaded
     * from the beginning and replaced.
     */
    private void loadPage(final int page) {

        ApiClient.getInstance()
                .request("getStoreFollowers")
                .param("storeId", storeId)
                .param("start", page)
                .param("take", PAGE_SIZE)
                .tag(TAG)
                .callback(new ListResponseCallback<SimpleUser>(SimpleUser.class) {
                    @Override
                    public void onSuccess(List<SimpleUser> result, int totalCount) {

                        // Unbinding sets the view fields to null, so a response that arrives after
                        // that returns without touching the UI.
                        if (srlSimpleList == null) {
                            return;
                        }
                        srlSimpleList.setRefreshing(false);
                        if (result != null) {
                            StoreUsersActivity.totalCount = totalCount;
                            // With PAGE_SIZE 10 and a total of 23, the first call leaves
                            // loadedCount at 10, and the next two append and raise it to 20 and
                            // then 23.
                            if (page == 0) {

                                adapter.setNewData(result);
                                loadedCount = result.size();
                            } else {
                                adapter.addData(result);
                                loadedCount += result.size();
                                adapter.loadMoreComplete();
                            }
                            // Once loadedCount reaches the total (23 >= 23 above) the adapter
                            // stops asking for more; an empty page while still below the total
                            // does not stop it.
                            if (loadedCount >= StoreUsersActivity.totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            Logger.d("NO DATA");
                            // A failed first load only hides the spinner and leaves the current
                            // list; later loads mark the load-more footer as failed.
                            if (page != 0) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {

                        if (srlSimpleList == null) {
                            return;
                        }
                        srlSimpleList.setRefreshing(false);
                        if (page != 0) {
                            adapter.loadMoreFail();
                        }
                    }
                }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(loadedCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any follower request still pending for this screen.
        ApiClient.getInstance().cancelTag(TAG);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh restarts at offset 0, which replaces the list and resets loadedCount.
        loadPage(0);
    }
}
