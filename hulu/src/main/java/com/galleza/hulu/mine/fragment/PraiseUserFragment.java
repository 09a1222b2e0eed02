/*
 * Lists the users the current user has liked, with pull-to-refresh and paging in steps of ten
 * through the "getLikeUsers" request. The first page loads with the fragment's data and again on
 * every pull-down. The adapter's load-more hook asks for further pages, using the number of rows
 * already held as the offset. All fetching goes through loadLikeUsers, whose callback keeps
 * loadedCount and totalCount matched to the adapter. Tapping a row opens that user's profile.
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
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.PraiseUserAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;

import java.util.List;

/**
 * 类描述：我的-点赞的内容-达人列表
 */
public class PraiseUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "PraiseUserFragment";
    /**
     * Page length, passed to the server as "take".
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private PraiseUserAdapter adapter;
    /**
     * Rows currently in the adapter; it is reused as the "start" offset when the next page is
     * requested.
     */
    private int loadedCount=0;

    private List<SimpleUser> users;

    /**
     * Server total from the most recent non-null response, compared against loadedCount to detect
     * the last page.
     */
    private static int totalCount = 0;


    /**
     * No arguments are needed, so an empty bundle is attached.
     */
    public static PraiseUserFragment newInstance() {

        PraiseUserFragment fragment = new PraiseUserFragment();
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
        adapter=new PraiseUserAdapter(users);
        adapter.openLoadAnimation();
        // Registering against the recycler view lets the adapter fire onLoadMoreRequested once the
        // user scrolls to the bottom.
        adapter.setOnLoadMoreListener(this,rvStoreResource);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        rvStoreResource.setLayoutManager(manager);
        rvStoreResource.setAdapter(adapter);
        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The generic adapter returns Object, so the row is cast to the user entity it was
                // filled with.
                SimpleUser user=(SimpleUser)adapter.getItem(position);
                UserNavigator.openUser(context, user.getUserId());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Offset 0 signals a first page, so the callback replaces the rows instead of appending.
        loadLikeUsers(0);
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 加载点赞的达人
     *
     * @param start 起始位置
     */
    private void loadLikeUsers(final int start) {
        // Because start is captured, each callback knows whether it answers a refresh (0, replace
        // and reset the count) or a load-more (above 0, append and add to the count).
        ApiClient.getInstance()
                .newRequest("getLikeUsers")
                .addParam("start", start)
                .addParam("take", PAGE_SIZE)
                .setTag(TAG)
                .setCallback(new ListResponseCallback<SimpleUser>(SimpleUser.class) {
                    @Override
                    public void onSuccess(List<SimpleUser> list, int total) {
                        // On a null list nothing is added and no counter changes. The refresh
                        // spinner is stopped, and a pending load-more is ended.
                        if (list != null) {
                            // This response's total is stored first, so the check below compares
                            // against it.
                            totalCount = total;
                            if (start == 0) {

                                swipeRefreshLayout.setRefreshing(false);

                                adapter.setNewData(list);

                                // Resetting here, rather than adding, keeps the next offset equal
                                // to the rows actually shown after a refresh.
                                loadedCount = list.size();

                            } else {
                                adapter.addData(list);
                                loadedCount += list.size();

                                // Releases the footer's loading state that a load-more request
                                // set.
                                adapter.loadMoreComplete();
                            }
                            // With total 15, the first page gives loadedCount 10, which is below
                            // 15, so paging stays open. The next page returns 5, making 15 >= 15,
                            // and the footer switches to no-more-data.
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
                        // On a failed later page the footer offers a retry and loadedCount is
                        // untouched, so the retry repeats the same offset. On a failed first page
                        // the spinner is hidden and the old rows remain.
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

        // Requests the page after what is shown; with 10 rows held this asks for start 10.
        loadLikeUsers(loadedCount);

    }

    @Override
    public void onRefresh() {
        // Pull-down always restarts at offset 0; the success callback then resets loadedCount.
        loadLikeUsers(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged TAG, so no callback arrives for a destroyed fragment.
        ApiClient.getInstance().cancelRequest(TAG);
    }
}
