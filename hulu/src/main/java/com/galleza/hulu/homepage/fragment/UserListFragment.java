/*
 * Shows a paged, pull-to-refresh list of users for one user id, and the type argument picks which
 * list the server returns. readArguments must run before initViews and loadData, because the
 * header choice and every request use userId, type and currentUser. Refresh and the first load
 * both fetch from offset 0 and replace the rows, while load-more fetches from loadedCount and
 * appends, and the shared totalCount decides when paging ends. Tapping a row opens that user's
 * home page. The row's follow button toggles follow state through FollowApi and updates that row
 * in place.
 */
package com.galleza.hulu.homepage.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiRequest;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.entity.user.UserListItem;
import com.galleza.hulu.homepage.adapter.UserListAdapter;
import com.galleza.hulu.homepage.ui.HomePageActivity;
import com.galleza.hulu.homepage.ui.UserListActivity;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_user_list)
    RecyclerView rvUserList;
    @BindView(R.id.srl_user_list)
    MySwipeRefreshLayout srlUserList;

    /**
     * Values of the type argument, each also an index into TAB_TYPES, so type 1 sends the request
     * action "followers".
     */
    public static final int TYPE_FOLLOWEES = 0;
    public static final int TYPE_FOLLOWERS = 1;
    public static final int TYPE_VISITORS = 2;

    /**
     * Request action names, ordered to match the TYPE_ constants; a type outside 0 to 2 makes
     * loadUserList throw ArrayIndexOutOfBoundsException.
     */
    private String[] TAB_TYPES = new String[]{
            "followees",
            "followers",
            "visitors"
    };

    private static final int PAGE_SIZE = 10;
    private int type;
    private String userId;

    private UserListAdapter adapter;
    private List<UserListItem> users;
    /**
     * Static, so one value is shared by every instance of this fragment, and each non-empty page
     * overwrites it with the server's total.
     */
    private static int totalCount = 0;
    /**
     * Offset for the next load-more request: set to the page's size on refresh and increased by
     * the size of each appended page.
     */
    private int loadedCount = 0;

    private View headerView;
    private View noDataView;
    private TextView noDataText, wechatView, phoneView;
    private DetailUser currentUser;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type");
        currentUser = UserManager.getInstance().getCurrentUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_list;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // headerView
        headerView = LayoutInflater.from(context).inflate(R.layout.view_header_user_list, (ViewGroup) rvUserList.getParent(), false);
        wechatView = (TextView) ViewUtils.findView(headerView, R.id.tv_user_list_wechat);
        wechatView.setOnClickListener(this);
        phoneView = (TextView) ViewUtils.findView(headerView, R.id.tv_user_list_phone);
        phoneView.setOnClickListener(this);
        // no data view
        noDataView = LayoutInflater.from(context).inflate(R.layout.view_recyclerview_no_data, (ViewGroup) rvUserList.getParent(), false);
        noDataText = (TextView) ViewUtils.findView(noDataView, R.id.tv_recycler_view_no_data);
        noDataText.setText("您还没有粉丝");
        // adapter
        users = new ArrayList<>();
        adapter = new UserListAdapter(users);
        // The share header is added only when the logged-in user is viewing their own list; with
        // no current user, no header is added.
        if (currentUser != null && currentUser.getUserId().equals(userId)){
            adapter.addHeaderView(headerView);
        }
        // Lets the empty view show while a header is present, so an owner with an empty list still
        // sees the share header.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(noDataView);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        // recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setAdapter(adapter);
        rvUserList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserListItem item = (UserListItem) adapter.getItem(position);
                HomePageActivity.start(context, item.getUserId());
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.rb_user_list: {
                        final UserListItem item = (UserListItem) adapter.getItem(position);
                        // An isFollow of 1 means the row is already followed, so the button
                        // unfollows; any other value follows.
                        if (item.getIsFollow() == 1) {
                            FollowApi.unfollow(item.getUserId(),
                                    new ApiCallback<String>() {
                                        @Override
                                        public void onStart() {
                                            // The button stays unclickable until the request
                                            // succeeds or fails, which blocks a second toggle
                                            // while one is in flight.
                                            view.setClickable(false);
                                        }

                                        // On success, the item at the position captured at click
                                        // time is marked unfollowed and the whole list is redrawn.
                                        @Override
                                        public void onSuccess(String data) {
                                            ((UserListItem) adapter.getData().get(position)).setIsFollow(0);
                                            adapter.notifyDataSetChanged();
                                            view.setClickable(true);
                                        }

                                        @Override
                                        public void onError(ErrorMessage error) {
                                            ToastUtils.show(error.getMessage());
                                            view.setClickable(true);
                                        }
                                    });
                        } else {
                            FollowApi.follow(item.getUserId(),
                                    new ApiCallback<String>() {
                                        @Override
                                        public void onStart() {
                                            view.setClickable(false);
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            ((UserListItem) adapter.getData().get(position)).setIsFollow(1);
                                            adapter.notifyDataSetChanged();
                                            view.setClickable(true);
                                            // After a successful follow, a fixed text message is
                                            // sent to the followed user over IM, with null passed
                                            // as the last argument.
                                            ImManager.getInstance().sendMessage(getContext(), item.getUserId(), new IMTextMessage("我觉得你很赞，并关注了你。"), null);
                                        }

                                        @Override
                                        public void onError(ErrorMessage error) {
                                            ToastUtils.show(error.getMessage());
                                            view.setClickable(true);
                                        }
                                    });
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // swipe refresh layout
        srlUserList.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load is a refresh from offset 0, and the spinner is turned on here because no
        // pull gesture started it.
        loadUserList(0, true);
        srlUserList.setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the number of rows already shown; after two full pages loadedCount is 20,
        // so the request starts at 20.
        loadUserList(loadedCount, false);
    }

    @Override
    public void onRefresh() {
        loadUserList(0, true);
    }

    /**
     * Requests up to PAGE_SIZE users from offset start; refresh replaces the rows, and otherwise
     * the page is appended. Example with a total of 25: refresh gives 10 rows and loadedCount 10,
     * then two load-mores bring it to 20 and then 25, and since 25 >= 25 loadMoreEnd stops further
     * requests.
     */
    private void loadUserList(int start, final boolean refresh) {
        ApiRequest.create().action(TAB_TYPES[type])
                .param("userId", userId)
                .param("start", start)
                .param("take", PAGE_SIZE)
                .callback(new ListRequestCallback<UserListItem>(UserListItem.class) {
                    @Override
                    public void onSuccess(List<UserListItem> data, int totalCount) {
                        // An empty or null page on a refresh clears the rows and loadedCount. On a
                        // later page only the spinner stops.
                        if (data != null && data.size() > 0) {
                            UserListFragment.totalCount = totalCount;
                            if (refresh) {
                                adapter.setNewData(data);
                                loadedCount = data.size();
                            } else {
                                adapter.addData(data);
                                loadedCount = loadedCount + data.size();
                                adapter.loadMoreComplete();
                            }
                            // Also reached on refresh, so a first page that already holds the
                            // whole list (total 7, 7 rows) ends paging at once.
                            if (loadedCount >= UserListFragment.totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            Logger.d("NO DATA", new Object[0]);
                            if (refresh) {
                                adapter.setNewData(new ArrayList<UserListItem>());
                                loadedCount = 0;
                            }
                        }
                        // Checked because a load-more response usually arrives with no refresh
                        // spinner running.
                        if (srlUserList.isRefreshing()) {
                            srlUserList.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        Logger.d(error.toString(), new Object[0]);
                        // Only a load-more failure is reported to the adapter, which marks the
                        // load-more footer as failed; a failed refresh keeps the old rows and just
                        // stops the spinner.
                        if (!refresh) {
                            adapter.loadMoreFail();
                        }
                        if (srlUserList.isRefreshing()) {
                            srlUserList.setRefreshing(false);
                        }
                    }
                })
                .execute();
    }

    @Override
    public void onClick(View view) {
        // The fragment must be hosted in UserListActivity, or these casts throw
        // ClassCastException. The WeChat label passes false to share and the phone label passes
        // true.
        switch (view.getId()){
            case R.id.tv_user_list_wechat:
                ((UserListActivity)context).share(false);
                break;
            case R.id.tv_user_list_phone:
                ((UserListActivity)context).share(true);
                break;
            default:
                break;
        }
    }
}
