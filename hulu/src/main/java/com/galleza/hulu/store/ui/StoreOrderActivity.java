/*
 * Shows a store's orders as a paged list. start() puts the store id in the Intent, initData reads
 * it back and closes the screen when it is empty, initView wires pull-to-refresh and the list's
 * load-more listener, and loadData fetches the first page. Every page comes from loadPage, which
 * asks the getStoreOrders request for PAGE_SIZE rows from an offset. Offset 0 replaces the list
 * and any other offset appends to it. loadedCount, the number of rows shown so far, is both the
 * next offset and the value checked against the server's total to end load-more.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.CashIncomeRecord;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiClient;

import java.util.List;

/** The orders of a store (what was bought, for how much, when), a page at a time. */
public class StoreOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Rows asked for per request; the next offset grows by the rows actually returned, not by this
     * value.
     */
    private static final int PAGE_SIZE = 10;
    private MySwipeRefreshLayout refreshLayout;
    private OrderAdapter adapter;
    private String storeId;
    private int loadedCount;

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreOrderActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_simple_list;
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        if (TextUtils.isEmpty(storeId)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_simple_list_title)).setText("小站订单");
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.srl_simple_list);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_simple_list);
        // Starts with no data; the first page arrives through setNewData.
        adapter = new OrderAdapter(null);
        // The adapter calls onLoadMoreRequested when the list scrolls near its last row.
        adapter.setOnLoadMoreListener(this, list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        refreshLayout.setRefreshing(true);
        loadPage(0);
    }

    /**
     * start is the row offset: 0 for the first load or a pull-to-refresh, loadedCount for
     * load-more. The callback uses it to choose between resetting the count and adding to it.
     */
    private void loadPage(final int start) {
        ApiClient.getInstance().request("getStoreOrders").param("storeId", storeId).param("start", start)
                .param("take", PAGE_SIZE).tag(requestTag)
                .callback(new ListResponseCallback<CashIncomeRecord>(CashIncomeRecord.class) {
                    @Override
                    public void onSuccess(List<CashIncomeRecord> result, int total) {
                        refreshLayout.setRefreshing(false);
                        if (start == 0) {
                            adapter.setNewData(result);
                            loadedCount = result.size();
                        } else {
                            adapter.addData(result);
                            loadedCount += result.size();
                            adapter.loadMoreComplete();
                        }
                        // Example: with a total of 23 and pages of 10, the count goes 10, 20, 23,
                        // and only after the third page does 23 >= 23 end load-more. An empty
                        // first page with a total of 0 ends it at once.
                        if (loadedCount >= total) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        refreshLayout.setRefreshing(false);
                        // Only a load-more request is marked failed on the adapter; a failed first
                        // load or refresh just stops the spinner and shows the message.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(error.getMessage());
                    }
                }).execute();
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(loadedCount);
    }

    /** An order a row: what was bought, when, and the amount. */
    private static class OrderAdapter extends BaseQuickAdapter<CashIncomeRecord, BaseViewHolder> {
        OrderAdapter(List<CashIncomeRecord> data) {
            super(R.layout.item_common_row, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CashIncomeRecord item) {
            // Hides the cover image of the shared row layout, which orders don't use, and shows
            // the title, the creation time and the amount after a currency sign.
            holder.setGone(R.id.sdv_item_cover, false)
                    .setText(R.id.tv_item_name, item.getTitle())
                    .setText(R.id.tv_item_sub, item.getCreateTime())
                    .setText(R.id.tv_item_action, "￥" + item.getMoney());
        }
    }
}
