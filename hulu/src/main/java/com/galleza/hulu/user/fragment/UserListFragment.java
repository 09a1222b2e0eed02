/*
 * Shows a paged list of users for one user: followees, followers or visitors, depending on the
 * type argument. The list has pull-to-refresh, load-more and a follow button in each row.
 * newInstance packs userId and type into the arguments, readArguments unpacks them, initViews
 * wires the adapter and listeners, and lazyLoad starts the first request. First load, refresh and
 * load-more all go through loadUsers; its start offset decides whether a page replaces or extends
 * the list, and loadedCount carries the next offset between calls. toggleFollow changes one row's
 * follow flag and button state once the server confirms.
 */
package com.galleza.hulu.user.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi2;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.user.adapter.UserListAdapter;
import com.galleza.hulu.user.ui.UserMainActivity;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.ArrayList;
import java.util.List;

/*
用户列表页
 */

public class UserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Used as the request tag, so onDestroy can cancel the list requests made by loadUsers.
     */
    public static final String TAG = "UserListFragment";

    /**
     * These values index apiPaths: 0 requests followees, 1 followers and 2 visitors. Any other
     * type makes loadUsers throw ArrayIndexOutOfBoundsException.
     */
    public static final int TYPE_FOLLOWEES = 0;
    public static final int TYPE_FOLLOWERS = 1;
    public static final int TYPE_VISITORS = 2;

    /**
     * Number of users asked for in each request, sent as the take parameter.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private UserListAdapter adapter;
    private List<SimpleUser> users;
    /**
     * Endpoint names, in the same order as the TYPE_ constants.
     */
    private String[] apiPaths = new String[]{"followees", "followers", "visitors"};

    private String userId;

    private int type;
    private static int totalCount;
    /**
     * Rows received since the last first-page load; it becomes the start offset of the next
     * load-more request.
     */
    private int loadedCount = 0;

    private DetailUser currentUser;

    /**
     * The arguments travel in the Bundle so that readArguments can recover them.
     */
    public static UserListFragment newInstance(String userId, int type) {
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type");
        currentUser = UserManager.getInstance().getCurrentUser();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The adapter starts on an empty list; later pages arrive through setNewData and addData.
        users = new ArrayList<>();
        adapter = new UserListAdapter(users);
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation();
        // The adapter calls back into onLoadMoreRequested when it wants the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setAdapter(adapter);
        // Tapping a row opens that user's main page; tapping the follow button inside a row goes
        // to toggleFollow.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = ((SimpleUser) adapter.getItem(position)).getUserId();
                UserMainActivity.start(context, userId);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_users_follow) {
                    toggleFollow(adapter, view, position);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Shows the refresh spinner while the first page loads; onSuccess or onError hides it again.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadUsers(0);
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Asks for the page that follows the rows already shown, e.g. start=10 after a first page of
     * 10.
     */
    @Override
    public void onLoadMoreRequested() {
        loadUsers(loadedCount);
    }

    /**
     * Pull-to-refresh reloads from offset 0, which replaces the whole list in onSuccess.
     */
    @Override
    public void onRefresh() {
        loadUsers(0);
    }

    /**
     * A start of 0 means a fresh first page; any other value appends. With a total of 23: start=0
     * returns 10, so loadedCount is 10; start=10 brings it to 20; start=20 returns 3, so
     * loadedCount reaches 23 and, being at least the total, load-more is ended.
     */
    private void loadUsers(final int start) {
        ApiClient.getInstance().request(apiPaths[type])
                .param("userId", userId)
                .param("start", start)
                .param("take", PAGE_SIZE)
                .tag(TAG)
                .callback(new ListResponseCallback<SimpleUser>(SimpleUser.class) {
                    @Override
                    public void onSuccess(List<SimpleUser> items, int total) {
                        if (items != null) {
                            totalCount = total;

                            if (start == 0) {
                                swipeRefreshLayout.setRefreshing(false);

                                // Replaces the current rows and resets the count to the size of
                                // this page.
                                adapter.setNewData(items);
                                loadedCount = items.size();
                            } else {
                                adapter.addData(items);
                                loadedCount += items.size();
                                adapter.loadMoreComplete();
                            }
                            // This check runs after both branches, so a first page that already
                            // holds everything ends load-more at once.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // With null items the list is left as it is. The spinner is stopped,
                            // or load-more ended for an append.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (start != 0) {
                                adapter.loadMoreEnd(true);
                            }

                            Logger.d("NO DATA");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // A failed first-page load only stops the spinner and keeps the existing
                        // rows; a failed load-more is reported to the adapter's load-more footer.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).execute();
    }

    /**
     * Reads the row's follow flag (1 means already followed) and sends unfollow or follow to
     * match. onStart disables the button so it can't be tapped again while the request is pending;
     * success or error enables it again. On success, the row's model flag and the button's
     * selected state both flip, so the next tap takes the other branch. On error, only a toast is
     * shown and the state stays as it was.
     */
    private void toggleFollow(final BaseQuickAdapter adapter, final View view, final int position) {
        final SimpleUser user = (SimpleUser) adapter.getItem(position);
        if (user.getIsFollow() == 1) {
            FollowApi2.unfollow(user.getUserId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String s) {
                    ((SimpleUser) adapter.getData().get(position)).setIsFollow(0);
                    view.setEnabled(true);
                    view.setSelected(false);
                }

                @Override
                public void onError(ErrorMessage error) {
                    ToastUtils.show(error.getMessage());
                    view.setEnabled(true);
                }
            });
        } else {
            FollowApi2.follow(user.getUserId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String s) {
                    ((SimpleUser) adapter.getData().get(position)).setIsFollow(1);
                    view.setEnabled(true);
                    view.setSelected(true);
                }

                @Override
                public void onError(ErrorMessage error) {
                    ToastUtils.show(error.getMessage());
                    view.setEnabled(true);
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }


    /**
     * Gives the first row a 10dp top gap and the last row a 100dp bottom gap; all other offsets
     * are zero. With a single row, position 0 matches the first branch, so it gets the top gap but
     * not the 100dp bottom gap.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (adapter.getItemCount() == 0 && itemPosition == 0) {
                outRect.top = Style.dp2px(10.0);
                outRect.bottom = 0;
            } else if (itemPosition == 0) {
                outRect.top = Style.dp2px(10.0);
                outRect.bottom = 0;
            } else if (itemPosition == adapter.getItemCount() - 1) {
                outRect.top = 0;
                outRect.bottom = Style.dp2px(100.0);
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any loadUsers request still pending under TAG.
        ApiClient.getInstance().cancelTag(TAG);
    }
}
