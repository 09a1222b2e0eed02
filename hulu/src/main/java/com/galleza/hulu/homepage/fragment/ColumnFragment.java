/*
 * Shows a user's columns in a paged, pull-to-refresh list and opens ColumnActivity for a tapped
 * item. The userId comes from the arguments, and initView sets up the adapter, item clicks and
 * refresh listener before loadData asks for the first page. loadPage requests the "columnList"
 * action from an offset. The first page or a pull replaces the list, while scrolling to the end
 * appends the next page. loadedCount grows with each page and is compared with the server total to
 * stop further load-more calls.
 */
package com.galleza.hulu.homepage.fragment;

import com.galleza.hulu.column.ui.ColumnActivity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.main.adapter.ResourceListAdapter;

import java.util.List;

public class ColumnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page size, sent as take.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of items on screen, used as the next start offset.
     */
    private int loadedCount = 0;
    /**
     * Server total from the last non-null response.
     */
    private static int totalCount = 0;

    @BindView(R.id.rv_home_page)
    RecyclerView rvHomePage;
    @BindView(R.id.srl_home_page)
    MySwipeRefreshLayout srlHomePage;

    private ResourceListAdapter adapter;
    private List<ResourceList> resources;
    private String userId;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // Taken from getArguments(), which must be set on the fragment.
        userId = getArguments().getString("userId");
        Logger.d("userId --> " + userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);

        adapter = new ResourceListAdapter(resources);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvHomePage.setLayoutManager(llm);
        rvHomePage.setAdapter(adapter);
        // Opens the tapped item's resource in ColumnActivity.
        rvHomePage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceList resourceList = (ResourceList) adapter.getItem(position);
                ColumnActivity.start(context, resourceList.getResourceId());
            }
        });
        srlHomePage.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // First load counts as a refresh from offset 0 and shows the spinner until the request
        // answers.
        loadPage(0, true);
        srlHomePage.setRefreshing(true);
    }

    /**
     * refresh true replaces the data and sets loadedCount to the page size; false appends, adds to
     * loadedCount and completes the footer. For example, 10 loaded plus 7 returned gives 17, and
     * with a total of 17 loadMoreEnd follows.
     */
    private void loadPage(int start, boolean refresh) {
        ApiRequest.create().action("columnList")
                .param("userId", userId)
                .param("start", start)
                .param("take", PAGE_SIZE)
                .callback(new ListRequestCallback<ResourceList>(ResourceList.class) {
                    @Override
                    public void onSuccess(List<ResourceList> list, int total) {
                        // Without a list nothing changes except stopping the spinner.
                        if (list != null) {
                            totalCount = total;
                            if (refresh) {
                                adapter.setNewData(list);
                                loadedCount = list.size();
                            } else {
                                adapter.addData(list);
                                loadedCount = loadedCount + list.size();
                                adapter.loadMoreComplete();
                            }
                            // Reached or passed the reported total, so the adapter stops offering
                            // load-more.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            Logger.d("NO DATA");
                        }
                        if (srlHomePage.isRefreshing()) {
                            srlHomePage.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // The failed footer state applies only to an append request.
                        if (!refresh) {
                            adapter.loadMoreFail();
                        }
                        if (srlHomePage.isRefreshing()) {
                            srlHomePage.setRefreshing(false);
                        }
                    }
                }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // Next page starts right after the items already shown.
        loadPage(loadedCount, false);
    }

    @Override
    public void onRefresh() {
        // A pull starts again from 0 and replaces the list.
        loadPage(0, true);
    }


}
