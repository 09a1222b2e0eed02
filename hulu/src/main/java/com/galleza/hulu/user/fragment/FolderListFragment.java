/*
 * Shows a paged list of folders for one user, either created or followed depending on type. Each
 * row can open its resource or toggle follow. newInstance supplies userId and type, initData
 * builds the adapter and listeners, and lazyLoad fetches the first page. Refresh and load-more
 * both go through loadPage, which picks the request by type and keeps loadedCount and totalCount
 * current. Pending list requests carrying tag are cancelled in onDestroy.
 */
package com.galleza.hulu.user.fragment;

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
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.thor.ResourceRouter;
import com.galleza.hulu.thor.adapter.FolderAdapter;
import com.galleza.hulu.util.ToastUtils;

import java.util.List;

public class FolderListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values for the type argument. loadPage sends folderlist with userId for TYPE_CREATED, and
     * getSubscribe with resourceType 3 for TYPE_FOLLOWED.
     */
    public static final int TYPE_CREATED = 0;
    public static final int TYPE_FOLLOWED = 1;
    /**
     * Server total from the last successful page. Being static, it is shared by every instance of
     * this fragment.
     */
    private static int totalCount;
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Count of items now in the adapter, sent as the start of the next load-more request.
     */
    private int loadedCount = 0;
    private int type;
    private FolderAdapter adapter;
    private String userId;

    public static FolderListFragment newInstance(String userId, int type) {
        FolderListFragment fragment = new FolderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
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
        // Keys match those written by newInstance. A missing type reads as 0, which is
        // TYPE_CREATED.
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        adapter = new FolderAdapter(null);
        adapter.setUserId(userId);
        adapter.openLoadAnimation();
        // Registering this fragment makes the adapter call onLoadMoreRequested when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 10, 0, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read as ResourceInfo, whose id and type choose what ResourceRouter
                // opens.
                ResourceInfo info = (ResourceInfo) adapter.getItem(position);
                ResourceRouter.open(getContext(), info.getResourceId(), info.getResourceType());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button among child views starts a request; other child clicks
                // are ignored.
                if (view.getId() == R.id.tv_list_folder_follow) {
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
        // With 10 items shown, the next request asks for start 10 and take 10.
        loadPage(loadedCount);
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    /**
     * page is an item offset sent as start, not a page number. A value of 0 refreshes and replaces
     * the list; any other value appends.
     */
    private void loadPage(final int page) {
        (type == TYPE_CREATED ? ApiClient.builder().api("folderlist").param("userId", userId)
                : type == TYPE_FOLLOWED ? ApiClient.builder().api("getSubscribe").param("resourceType", 3) : null)
                .param("start", page)
                .param("take", PAGE_SIZE)
                .tag(tag)
                .callback(new ListResponseCallback<ResourceInfo>(ResourceInfo.class) {
                    @Override
                    public void onSuccess(List<ResourceInfo> list, int total) {
                        // A null list stops the spinner, or ends load-more for an append;
                        // loadedCount and the list stay as they were.
                        if (list == null) {
                            Logger.d((Object) "NO DATA");
                            if (page != 0) {
                                adapter.loadMoreEnd(true);
                            }
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            return;
                        }

                        FolderListFragment.totalCount = total;
                        // A first page resets loadedCount to its own size so a refresh drops the
                        // old offset; an appended page adds to it.
                        if (page == 0) {
                            adapter.setNewData(list);
                            loadedCount = list.size();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            adapter.addData(list);
                            loadedCount += list.size();
                            adapter.loadMoreComplete();
                        }

                        // Load-more ends once loadedCount reaches the total. With total 23, pages
                        // of 10, 10 and 3 bring loadedCount to 23 and stop it.
                        if (loadedCount >= totalCount) {
                            adapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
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
     * Picks unfollow or follow from the row's isFollow flag, where 1 means followed. The button is
     * disabled while the request runs and re-enabled on either outcome. Only success changes its
     * selected state and the item's flag, so a failed call leaves both as they were.
     */
    private void toggleFollow(final BaseQuickAdapter adapter, final View view, final int position) {
        final ResourceInfo data = (ResourceInfo) adapter.getItem(position);
        // A null item ends the toggle without any request.
        if (data == null) {
            return;
        }
        if (data.getIsFollow() == 1) {
            FollowApi.unfollow(data.getResourceId(), data.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    view.setEnabled(true);
                    view.setSelected(false);
                    ((SimpleResource) adapter.getItem(position)).setIsFollow(0);
                }

                @Override
                public void onError(ErrorMessage message) {
                    view.setEnabled(true);
                    // A null error message skips the toast, but the button is still re-enabled
                    // above.
                    if (message != null) {
                        ToastUtils.showToast(message.getMessage());
                    }
                }
            });
        } else {
            FollowApi.follow(data.getResourceId(), data.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    view.setEnabled(true);
                    view.setSelected(true);
                    ((SimpleResource) adapter.getItem(position)).setIsFollow(1);
                }

                @Override
                public void onError(ErrorMessage message) {
                    view.setEnabled(true);
                    if (message != null) {
                        ToastUtils.showToast(message.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels list requests started with this fragment's tag once it is destroyed.
        ApiClient.builder().cancelByTag(tag);
    }
}
