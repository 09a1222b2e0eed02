/*
 * Lists the stores a user follows, page by page, with pull-to-refresh, load-more, opening a store
 * on row click and a follow toggle on each row. newInstance stores the user id. initData builds
 * the adapter over the stores list, a spacing decoration and listeners, and lazyLoad fetches the
 * first page; later pages are appended by item offset. loadedCount and totalCount decide when
 * load-more ends, and requests tagged with TAG are cancelled in onDestroy.
 */
package com.galleza.hulu.user.fragment;

import android.graphics.Rect;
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
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi2;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.StoreAdapter;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Used both to tag list requests and to cancel them in onDestroy. Being static, it is the same
     * for every instance.
     */
    public static final String TAG = "StoreListFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Items currently shown, sent as the start of the next load-more request.
     */
    private int loadedCount = 0;
    /**
     * Server total from the last successful page. Being static, it is shared across instances.
     */
    private static int totalCount;
    private StoreAdapter adapter;
    /**
     * Initial backing list handed to the adapter; each first page later replaces the data through
     * setNewData.
     */
    private List<SimplePublisher> stores;
    private static final int PAGE_SIZE = 10;
    private String userId;
    private DetailUser currentUser;

    public static StoreListFragment newInstance(String userIdStore) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userIdStore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        userId = getArguments().getString("userId");
        currentUser = UserManager.getInstance().getUser();
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        stores = new ArrayList<>();
        adapter = new StoreAdapter(stores);
        // Lets a header and the empty view show at the same time.
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // Spacing depends on adapter position, so the decoration reads the adapter's item count on
        // each layout pass.
        recyclerView.addItemDecoration(new StoreSpacingDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimplePublisher store = (SimplePublisher) adapter.getItem(position);
                StoreMainActivity.start(context, store.getStoreId());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_stores_follow) {
                    // 关注/取消关注
                    toggleFollow(adapter, view, position);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Starts the first fetch and shows the spinner, which both callbacks hide when start is 0.
        loadPage(0);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // With 20 stores shown, the request asks for start 20 and take 10.
        loadPage(loadedCount);
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    /**
     * page is an item offset sent as start. A value of 0 refreshes and replaces the list; any
     * other value appends.
     */
    private void loadPage(final int page) {
        ApiClient.builder().api("getFollowStores")
                .param("userId", userId)
                .param("start", page)
                .param("take", PAGE_SIZE)
                .tag(StoreListFragment.TAG)
                .callback(new ListResponseCallback<SimplePublisher>(SimplePublisher.class) {
                    @Override
                    public void onSuccess(List<SimplePublisher> list, int total) {
                        // A null list stops the spinner, or ends load-more for an append;
                        // loadedCount and the list stay as they were.
                        if (list == null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (page != 0) {
                                adapter.loadMoreEnd(true);
                            }
                            Logger.d("NO DATA");
                            return;
                        }

                        StoreListFragment.totalCount = total;
                        // A first page resets loadedCount to its own size so a refresh drops the
                        // old offset; appended pages add to it.
                        if (page == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                            adapter.setNewData(list);
                            loadedCount = list.size();
                        } else {
                            adapter.addData(list);
                            loadedCount += list.size();
                            adapter.loadMoreComplete();
                        }

                        // Load-more ends once loadedCount reaches the total. With total 15, pages
                        // of 10 and 5 reach 15 and stop further requests.
                        if (loadedCount >= totalCount) {
                            adapter.loadMoreEnd(true);
                        }

                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed refresh keeps the current rows and only stops the spinner; a
                        // failed append marks load-more as failed.
                        if (page == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                })
                .request();

    }

    /**
     * 是否 关注。
     */
    private void toggleFollow(final BaseQuickAdapter adapter, final View view, final int position) {
        // isFollow 1 means followed, so this picks unfollow or follow on the store id. The button
        // is disabled during the request and re-enabled afterwards. Only success changes its
        // selected state and the flag, which is written back to the item at the same position in
        // getData.
        final SimplePublisher data = (SimplePublisher) adapter.getItem(position);

        if (data.getIsFollow() == 1) {
            FollowApi2.unfollow(data.getStoreId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    ((SimplePublisher) adapter.getData().get(position)).setIsFollow(0);
                    view.setEnabled(true);
                    view.setSelected(false);
                }

                @Override
                public void onError(ErrorMessage message) {
                    ToastUtils.showToast(message.getMessage());
                    view.setEnabled(true);
                }
            });
        } else {
            FollowApi2.follow(data.getStoreId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    ((SimplePublisher) adapter.getData().get(position)).setIsFollow(1);
                    view.setEnabled(true);
                    view.setSelected(true);
                }

                @Override
                public void onError(ErrorMessage message) {
                    ToastUtils.showToast(message.getMessage());
                    view.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels list requests tagged with TAG once the fragment is destroyed.
        ApiClient.builder().cancelByTag(StoreListFragment.TAG);
    }

    /**
     * Gives the first row 10dp of top space and the last row 100dp of bottom space; other rows get
     * none, and left and right are always zero. With 5 items, position 0 gets 10dp on top and
     * position 4 gets 100dp below.
     */
    class StoreSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            if (adapter.getItemCount() == 0 && position == 0) {
                outRect.top = Style.dp2px(10d);
                outRect.bottom = 0;
            } else if (position == 0) {
                outRect.top = Style.dp2px(10d);
                outRect.bottom = 0;
            } else if (position == adapter.getItemCount() - 1) {
                outRect.top = 0;
                outRect.bottom = Style.dp2px(100d);
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }

            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
