/*
 * Shows user search results in a pull-to-refresh list that pages ten users at a time. A sticky
 * search event sets the keyword, cancels requests pending under this fragment's tag, clears the
 * list and asks for offset 0. Pulling to refresh reloads offset 0, and scrolling to the end asks
 * for the next offset. A first-page response replaces the list, later pages append, and paging
 * ends once the loaded count reaches the server's total. Tapping a user posts a sticky
 * SearchHistory event and opens that user's page.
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
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.event.BaseEvent;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.search.adapter.UserAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResultUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String keyword;
    private static final int PAGE_SIZE = 10;
    /**
     * Total reported by the latest non-null response; paging stops once loadedCount reaches it.
     */
    private static int totalCount;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private UserAdapter adapter;
    private List<DetailUser> users;
    /**
     * Number of users shown, which is also the start offset of the next page. The first page sets
     * it and each later page adds to it.
     */
    private int loadedCount = 0;

    public static ResultUserFragment newInstance() {
        return new ResultUserFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new UserAdapter(users);

        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopSpaceDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailUser user = (DetailUser) adapter.getItem(position);
                // Positions with no item give null and are skipped.
                if (user != null) {
                    SearchHistory searchHistory = new SearchHistory(user.getUserId(), user.getUsername(), 66, user.getDisplayImage());
                    EventBus.getDefault().postSticky(searchHistory);
                    UserNavigator.openUser(ResultUserFragment.this.context, user.getUserId());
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
        ApiClient.getInstance().cancel((Object) requestTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearch(BaseEvent event) {
        keyword = event.getMessage();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Cancels requests still pending under this fragment's tag before the new keyword is
        // searched.
        ApiClient.getInstance().cancel((Object) requestTag);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // An empty keyword stops here, with an empty list and no spinner.
        if (!TextUtils.isEmpty(event.getMessage())) {
            swipeRefreshLayout.setRefreshing(true);
            loadUsers(0);
        }
    }


    private void loadUsers(final int start) {
        if (TextUtils.isEmpty(keyword)) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        // Example: with a total of 15, the first call returns 10 users. onLoadMoreRequested then
        // asks for start 10 and receives 5, and loadedCount 15 meets the total.
        ApiClient.getInstance().request("searchUsers").param("name", keyword).param("start", start)
                .param("take", PAGE_SIZE).tag((Object) requestTag).callback(new ListResponseCallback<DetailUser>(DetailUser.class) {
            @Override
            public void onSuccess(List<DetailUser> data, int total) {
                if (data != null) {
                    totalCount=total;
                    if (start == 0) {//第一页的数据是重新请求的，所以只需要重新setNewData
                        adapter.setNewData(data);
                        loadedCount = data.size();
                        // The spinner was started by onSearch or by the pull gesture, and the
                        // first page ends it.
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(data);
                        loadedCount += data.size();
                        adapter.loadMoreComplete();
                    }
                    // Also true for an empty first page with a total of 0, which ends paging at
                    // once.
                    if (loadedCount >= totalCount) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A null list changes nothing on screen apart from stopping the refresh
                    // spinner or marking the load-more footer as failed.
                    Logger.d((Object) "NO DATA");
                    if (start != 0) {
                        adapter.loadMoreFail();
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

            }

            @Override
            public void onError(ErrorMessage error) {
                // The failed offset decides which indicator is reset: the refresh spinner for the
                // first page, the load-more footer for later pages.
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
        loadUsers(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The number of users already shown is the offset of the next page, for example 20 after
        // two full pages.
        loadUsers(loadedCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }

    private class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views at NO_POSITION (-1) get no gap; only adapter position 0 is offset.
            if (parent.getChildAdapterPosition(view) == 0) {  //判断这个Item是第几个
                outRect.top = Style.dp2px(10.0);// 第一个Item顶部留出间距
            }
        }
    }

}
