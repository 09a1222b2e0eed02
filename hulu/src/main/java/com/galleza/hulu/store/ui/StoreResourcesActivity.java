/*
 * Lists the resources a store offers, a page at a time, and lets the owner take one off sale.
 * Paging goes through loadPage: offset 0 replaces the list, any other offset appends, and
 * loadedCount holds the rows shown, serving as the next load-more offset and as the value compared
 * with the server's total. A tap on a row opens confirmOff's dialog. On confirmation the
 * storeResourceOff request runs, and when it succeeds the row with the same resource id is removed
 * from the adapter and loadedCount drops by one so the next page starts at the right offset.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceItem;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.store.adapter.StoreResourceAdapter;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiClient;

import java.util.List;

/**
 * The resources a store offers for resale, a page at a time; the owner takes one off sale with a
 * tap on it.
 */
public class StoreResourcesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private MySwipeRefreshLayout refreshLayout;
    private StoreResourceAdapter adapter;
    private String storeId;
    private int loadedCount;

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreResourcesActivity.class);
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
        ((TextView) findViewById(R.id.tv_simple_list_title)).setText("小站资源");
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.srl_simple_list);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_simple_list);
        // Starts with no data; loadPage(0) fills it through setNewData.
        adapter = new StoreResourceAdapter(null);
        adapter.setOnLoadMoreListener(this, list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The click listener sits on the RecyclerView and receives the adapter and the tapped
        // position, from which the item is read for the confirm dialog.
        list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                confirmOff((ResourceItem) adapter.getItem(position), position);
            }
        });
    }

    @Override
    protected void loadData() {
        refreshLayout.setRefreshing(true);
        loadPage(0);
    }

    /**
     * start is 0 for the first load and for pull-to-refresh, and loadedCount for load-more. The
     * callback uses it to choose between replacing the rows and appending them.
     */
    private void loadPage(final int start) {
        ApiClient.getInstance().request("getStoreResources").param("storeId", storeId).param("start", start)
                .param("take", PAGE_SIZE).tag(requestTag)
                .callback(new ListResponseCallback<ResourceItem>(ResourceItem.class) {
                    @Override
                    public void onSuccess(List<ResourceItem> result, int total) {
                        refreshLayout.setRefreshing(false);
                        if (start == 0) {
                            adapter.setNewData(result);
                            loadedCount = result.size();
                        } else {
                            adapter.addData(result);
                            loadedCount += result.size();
                            adapter.loadMoreComplete();
                        }
                        // Example: a total of 15 with pages of 10 gives counts 10 and then 15, and
                        // load-more ends after the second page. A removal lowers the count, so a
                        // later page can bring it back up to the total.
                        if (loadedCount >= total) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        refreshLayout.setRefreshing(false);
                        // Only a load-more request is marked failed on the adapter; a failed first
                        // load or refresh just stops the spinner and shows the error.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(error.getMessage());
                    }
                }).execute();
    }

    /**
     * After success the row is found again by resource id, not by position, so the right row is
     * removed even if pages were added or the list was refreshed while the request ran.
     */
    private void confirmOff(final ResourceItem item, final int position) {
        new AlertDialog.Builder(this).setMessage("将《" + item.getResourceName() + "》下架？")
                .setNegativeButton("取消", null)
                .setPositiveButton("下架", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; the negative button just
                        // closes the dialog.
                        ApiClient.getInstance().request("storeResourceOff").param("storeId", storeId)
                                .param("resourceId", item.getResourceId()).callback(new HttpCallback() {
                                    @Override
                                    public void onSuccess(String message) {
                                        List<ResourceItem> data = adapter.getData();
                                        for (int i = 0; i < data.size(); i++) {
                                            // Both ids go through String.valueOf, so they are
                                            // matched by their text whatever type getResourceId
                                            // returns.
                                            if (String.valueOf(data.get(i).getResourceId())
                                                    .equals(String.valueOf(item.getResourceId()))) {
                                                adapter.remove(i);
                                                // Keeps the offset in step with the rows shown: with
                                                // 20 loaded and one removed, the next load-more asks
                                                // from 19 instead of 20.
                                                loadedCount--;
                                                // Resource ids are matched one at a time, so at most
                                                // one row is removed.
                                                break;
                                            }
                                        }
                                        ToastUtils.show("已下架");
                                    }

                                    @Override
                                    public void onError(ErrorMessage error) {
                                        // On failure the list and loadedCount stay unchanged.
                                        ToastUtils.show(error.getMessage());
                                    }
                                }).execute();
                    }
                }).show();
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(loadedCount);
    }
}
