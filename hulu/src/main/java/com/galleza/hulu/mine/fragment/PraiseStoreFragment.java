/*
 * Shows the publishers the current user has liked in a pull-to-refresh list that pages ten items
 * at a time through the "getLikeStores" request. The first page loads when the fragment loads its
 * data and again on every pull-down. Each later page is asked for by the adapter's load-more hook,
 * with the number of items already shown as its offset. loadLikeStores is the single fetch path,
 * and its callback keeps loadedCount and totalCount matched to the adapter's contents. Tapping a
 * row opens that publisher's store.
 */
package com.galleza.hulu.mine.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.PraiseStoreAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;

import java.util.List;

/**
 * 类描述：我的-点赞的内容-杂志社列表
 */
public class PraiseStoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "PraiseStoreFragment";
    /**
     * Items asked for per request, sent as the "take" parameter.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private PraiseStoreAdapter adapter;
    /**
     * Number of items the adapter now holds; it is also the "start" offset of the next load-more
     * request.
     */
    private int loadedCount=0;

    private List<SimplePublisher> publishers;

    /**
     * Total reported by the server in the latest non-null response; paging stops once loadedCount
     * reaches it.
     */
    private static int totalCount = 0;


    /**
     * The argument bundle is empty because the list needs no input beyond the logged-in user.
     */
    public static PraiseStoreFragment newInstance() {

        PraiseStoreFragment fragment = new PraiseStoreFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter=new PraiseStoreAdapter(publishers);
        adapter.openLoadAnimation();
        // Binding the listener to the recycler view lets the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this,rvStoreResource);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        rvStoreResource.setLayoutManager(manager);
        rvStoreResource.setAdapter(adapter);
        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter is untyped, so the row item is cast back to the publisher
                // it was built from.
                SimplePublisher store=(SimplePublisher)adapter.getItem(position);
                UserNavigator.openStore(context, store.getStoreId());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Offset 0 marks this as a fresh first page, which the callback uses to replace the list
        // instead of appending to it.
        loadLikeStores(0);
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 加载点赞的出版方
     *
     * @param start 起始位置
     */
    private void loadLikeStores(final int start) {
        // The start value captured by the callback decides replace versus append: 0 replaces all
        // rows and resets the count, and any other value appends a page.
        ApiClient.getInstance()
                .newRequest("getLikeStores")
                .addParam("start", start)
                .addParam("take", PAGE_SIZE)
                .setTag(TAG)
                .setCallback(new ListResponseCallback<SimplePublisher>(SimplePublisher.class) {
                    @Override
                    public void onSuccess(List<SimplePublisher> list, int total) {
                        // A null list leaves the items and counters unchanged, stops the refresh
                        // spinner and ends a pending load-more.
                        if (list != null) {
                            // The total is stored before the end-of-data check below, so that
                            // check compares against this response's figure.
                            totalCount = total;
                            if (start == 0) {

                                swipeRefreshLayout.setRefreshing(false);

                                adapter.setNewData(list);

                                // A refresh resets the count to the new page size rather than
                                // adding to it, so stale rows never inflate the next offset.
                                loadedCount = list.size();

                            } else {
                                adapter.addData(list);
                                loadedCount += list.size();

                                // Only a load-more call has a footer in its loading state that
                                // must be released.
                                adapter.loadMoreComplete();
                            }
                            // With total 23, the first page gives loadedCount 10, the second page
                            // gives 20, and the third returns 3, making 23 >= 23, so the footer
                            // switches to its no-more-data state. A total of 0 with an empty list
                            // also ends at once, since 0 >= 0.
                            if (loadedCount >= totalCount) {

                                adapter.loadMoreEnd();

                            }
                        } else {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (start != 0) {
                                adapter.loadMoreEnd();
                            }
                            Logger.d("NO DATA");
                        }

                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed later page shows the footer's retry state while loadedCount
                        // stays unchanged, so a retry asks for the same offset. A failed first
                        // page only hides the spinner and keeps any rows already shown.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        } else {

                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .execute();
    }

    @Override
    public void onLoadMoreRequested() {

        // The offset is the count already shown; after two full pages it is 20.
        loadLikeStores(loadedCount);

    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts at offset 0, and the success callback then resets
        // loadedCount.
        loadLikeStores(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests carry TAG, so any still in flight when the fragment is destroyed are cancelled
        // here.
        ApiClient.getInstance().cancelRequest(TAG);
    }
}
