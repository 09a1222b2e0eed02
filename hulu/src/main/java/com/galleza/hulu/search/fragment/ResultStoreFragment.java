/*
 * Shows store search results in a pull-to-refresh list that pages ten items at a time. A sticky
 * search event on the main thread sets the keyword, clears the list and calls loadStores(0).
 * Pulling to refresh reloads from offset 0, and scrolling to the end calls loadStores with the
 * number of stores already loaded. A first-page response replaces the list, a later one appends,
 * and paging ends once the loaded count reaches the server's total. A generation counter, captured
 * by each request, drops responses that belong to a superseded search, and tapping a store posts a
 * sticky SearchHistory event and opens that store.
 */
package com.galleza.hulu.search.fragment;

import android.graphics.Rect;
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
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.event.BaseEvent;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.search.adapter.StorePublisherAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultStoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String keyword;
    private static final int PAGE_SIZE = 10;
    /**
     * Total match count from the most recent accepted non-null response; compared with loadedCount
     * to decide when paging ends.
     */
    private static int totalCount;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private StorePublisherAdapter adapter;
    private List<DetailPublisher> publishers;
    /**
     * Number of stores shown so far, used as the start offset of the next page. A first-page
     * response resets it, but onSearch does not.
     */
    private int loadedCount = 0;
    /** Bumped on every new search so responses to an earlier search are ignored. */
    private int searchGeneration = 0;

    public static ResultStoreFragment newInstance() {
        return new ResultStoreFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new StorePublisherAdapter(publishers);

        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopSpaceDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailPublisher publisher = (DetailPublisher) adapter.getItem(position);
                // Positions with no item give null and are ignored, so nothing is posted or opened
                // for them.
                if (publisher != null) {
                    SearchHistory searchHistory = new SearchHistory(publisher.getStoreId(), publisher.getStoreName(), 88, publisher.getDisplayImage());
                    // Sticky, so a subscriber that registers after the navigation still receives
                    // this history entry.
                    EventBus.getDefault().postSticky(searchHistory);
                    UserNavigator.openStore(ResultStoreFragment.this.context, publisher.getStoreId());
                }
            }
        });
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any store search still pending under this fragment's request tag.
        ApiClient.getInstance().cancel((Object) requestTag);
    }

    /**
     * Sticky, so the latest search posted before this fragment registered is also delivered when
     * it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearch(BaseEvent event) {
        keyword = event.getMessage();
        // Each request in loadStores captures this value, so bumping it here makes every response
        // to an earlier keyword return early.
        searchGeneration++;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Clearing the adapter's own list and notifying empties the screen at once, before the new
        // first page arrives. An empty keyword leaves the list empty and sends no request.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(event.getMessage())) {
            swipeRefreshLayout.setRefreshing(true);
            loadStores(0);
        }
    }


    private void loadStores(final int start) {
        if (TextUtils.isEmpty(keyword)) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        // Snapshot of the search this request belongs to; both callbacks compare it with the live
        // counter.
        final int generation = searchGeneration;
        // start is an item offset, not a page number: with a total of 23, requests go out at 0, 10
        // and 20.
        ApiClient.getInstance().request("searchStores").param("name", keyword).param("start", start).param("take", PAGE_SIZE).tag((Object) requestTag).callback(new ListResponseCallback<DetailPublisher>(DetailPublisher.class) {
            @Override
            public void onSuccess(List<DetailPublisher> data, int total) {
                if (generation != searchGeneration) {
                    return;
                }
                if (data != null) {
                    totalCount=total;
                    if (start == 0) {//第一页的数据是重新请求的，所以只需要重新setNewData
                        adapter.setNewData(data);
                        // Set rather than added to, because this page replaces whatever was shown
                        // before.
                        loadedCount = data.size();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(data);
                        loadedCount += data.size();
                        // Releases the load-more footer so the adapter can ask for the next page.
                        adapter.loadMoreComplete();
                    }
                    // Worked example with total 23: pages of 10, 10 and 3 give loadedCount 10, 20
                    // and 23. Only the last reaches the total, so loadMoreEnd stops further
                    // load-more calls. A total of 0 ends paging after the empty first page.
                    if (loadedCount >= totalCount) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // Null data leaves the list and loadedCount as they were, stops the refresh
                    // spinner and fails a pending load-more.
                    Logger.d((Object) "NO DATA");
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (start != 0) {
                        adapter.loadMoreFail();
                    }
                }

            }

            @Override
            public void onError(ErrorMessage error) {
                if (generation != searchGeneration) {
                    return;
                }
                // Offset 0 comes from a new search or a pull-to-refresh, so only the spinner needs
                // stopping; a later offset marks the footer as failed instead.
                if (start == 0) {//request error
                    swipeRefreshLayout.setRefreshing(false);
                } else {//loadmore error
                    adapter.loadMoreFail();
                }
            }
        }).execute();
    }

    @Override
    public void onRefresh() {
        // Restarts from offset 0, so the response replaces the list and resets loadedCount.
        loadStores(0);
    }

    @Override
    public void onLoadMoreRequested() {
        loadStores(loadedCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }

    private class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition gives NO_POSITION (-1) for views without an adapter
            // position, so only the real first row gets the gap.
            if (parent.getChildAdapterPosition(view) == 0) {  //判断这个Item是第几个
                outRect.top = Style.dp2px(10.0);// 第一个Item顶部留出间距
            }
        }
    }

}
