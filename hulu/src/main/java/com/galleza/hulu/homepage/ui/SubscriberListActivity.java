/*
 * Shows a paged list of users for one resource, identified by the id and type passed to start(),
 * and lets the viewer follow or unfollow each user in the list. readIntent stores the extras that
 * initView and loadSubscribers later use. Every load goes through loadSubscribers: a first load or
 * a refresh asks for offset 0 and replaces the rows, while a load-more asks from loadedCount and
 * appends. loadedCount and totalCount are the shared state that decide when paging ends. Tapping a
 * row opens that user's home page. The follow button calls FollowApi and then flips the row's
 * isFollow flag in place.
 */
package com.galleza.hulu.homepage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.entity.user.UserListItem;
import com.galleza.hulu.homepage.adapter.UserListAdapter;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅人列表
 */

public class SubscriberListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife fills these fields through SubscriberListActivity_ViewBinding, so they must stay
     * non-private.
     */
    @BindView(R.id.tv_subscriber_list_title)
    TextView tvSubscriberListTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.rv_subscriber_list)
    RecyclerView rvSubscriberList;
    @BindView(R.id.srl_subscriber_list)
    MySwipeRefreshLayout srlSubscriberList;
    /**
     * resourceId and resourceType are sent unchanged as request parameters to "subscribeuser".
     */
    private String resourceId;
    private int resourceType;
    private String title;//标题

    /**
     * This list only seeds the adapter; later pages go in through setNewData and addData.
     */
    private List<UserListItem> userList;
    private UserListAdapter adapter;

    /**
     * This is the number of rows shown so far and also the start offset of the next load-more. For
     * example, pages of 10 and then 7 leave it at 17.
     */
    private int loadedCount = 0;
    private final static int PAGE_SIZE = 10;
    /**
     * Because this field is static, every instance of the activity shares it, and each non-empty
     * response overwrites it with the server's count.
     */
    private static int totalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscriber_list;
    }

    /*跳转*/
    public static void start(Context context, String resourceId, int resourceType, String title) {
        Intent intent = new Intent(context, SubscriberListActivity.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("resourceType", resourceType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void readIntent() {
        resourceId = getIntent().getStringExtra("resourceId");//资源id
        title = getIntent().getStringExtra("title");//标题
        // If the extra is missing, the resource type falls back to 0.
        resourceType = getIntent().getIntExtra("resourceType", 0);//资源类型
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setDisplayBack(true);
        //标题
        tvSubscriberListTitle.setText(title);
        userList = new ArrayList<>();
        // The adapter starts empty, and the first page fills it.
        adapter = new UserListAdapter(userList);
        adapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this);
        rvSubscriberList.setLayoutManager(new LinearLayoutManager(this));
        rvSubscriberList.setAdapter(adapter);
        rvSubscriberList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at the tapped position supplies the user id for the home page.
                UserListItem item = (UserListItem) adapter.getItem(position);
                HomePageActivity.start(SubscriberListActivity.this,item.getUserId());
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
                // 根据不同的子控件的id进行不同的响应
                switch (view.getId()) {
                    // Only taps on the follow button are handled; clicks on any other child view
                    // are ignored.
                    case R.id.rb_user_list:
                        // 改图标
                        final UserListItem item = (UserListItem) baseQuickAdapter.getItem(position);
                        // An isFollow value of 1 means the user is already followed, so the tap
                        // unfollows; any other value leads to a follow.
                        if (item.getIsFollow() == 1) {//已关注
                            //点取消（取关）
                            FollowApi.unfollow(item.getUserId(), new ApiCallback<String>() {

                                @Override
                                public void onStart() {
                                    // The button is disabled while the request is in flight so
                                    // repeated taps can't send duplicate requests. Both onSuccess
                                    // and onError re-enable it.
                                    view.setClickable(false);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // 更新数据
                                    ((UserListItem) baseQuickAdapter.getData().get(position)).setIsFollow(0);
                                    baseQuickAdapter.notifyDataSetChanged();
                                    view.setClickable(true);
                                }

                                @Override
                                public void onError(ErrorMessage error) {
                                    ToastUtils.showToast(error.getMessage());
                                    view.setClickable(true);
                                }
                            });
                        } else {//未关注
                            //点添加（关注）
                            FollowApi.follow(item.getUserId(), new ApiCallback<String>() {

                                @Override
                                public void onStart() {
                                    view.setClickable(false);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // 更新数据
                                    ((UserListItem) baseQuickAdapter.getData().get(position)).setIsFollow(1);
                                    baseQuickAdapter.notifyDataSetChanged();
                                    view.setClickable(true);

                                    // Once a follow succeeds, a fixed text message is sent to the
                                    // followed user through ImManager, with null as the last
                                    // argument.
                                    ImManager.getInstance().sendMessage(SubscriberListActivity.this, item.getUserId(), new IMTextMessage("我觉得你很赞，并关注了你。"), null);
                                }

                                @Override
                                public void onError(ErrorMessage error) {
                                    ToastUtils.showToast(error.getMessage());
                                    view.setClickable(true);
                                }
                            });
                        }
                        break;
                }
            }
        });
        //刷新
        srlSubscriberList.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The initial load replaces the list from offset 0 and turns the refresh spinner on, which
        // the callback later turns off.
        loadSubscribers(0, true);
        srlSubscriberList.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from offset 0 and replaces the current rows.
        loadSubscribers(0, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more continues from the number of rows already shown.
        loadSubscribers(loadedCount, false);
    }

    /*加载数据*/
    private void loadSubscribers(final int startId, final boolean isFirst) {
        // Each request asks for PAGE_SIZE rows starting at startId.
        ApiRequest.getInstance().action("subscribeuser")
                .param("resourceId", resourceId)
                .param("resourceType", resourceType)
                .param("start", startId)
                .param("take", PAGE_SIZE)
                .callback(new ListRequestCallback<UserListItem>(UserListItem.class) {
                    @Override
                    public void onSuccess(List<UserListItem> data, int count) {
                        // A null or empty page leaves the rows and both counters unchanged; it is
                        // only logged.
                        if (data != null && data.size() > 0) {
                            totalCount = count;
                            if (isFirst) {
                                adapter.setNewData(data);
                                // A first page resets the count to its own size instead of adding
                                // to it.
                                loadedCount = data.size();
                            } else {
                                adapter.addData(data);
                                loadedCount += data.size();
                                adapter.loadMoreComplete();
                            }
                            // For example, with count 23 the pages bring the total to 10, 20 and
                            // then 23, so the third page marks the end of loading.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            Logger.d("NO DATA");
                        }
                        // The spinner is stopped on every success, whether the page had data or
                        // not.
                        if (srlSubscriberList.isRefreshing()) {
                            srlSubscriberList.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // A failed first load or refresh keeps the existing rows, and only a
                        // load-more shows the adapter's failure state.
                        if (!isFirst) {
                            adapter.loadMoreFail();
                        }
                        if (srlSubscriberList.isRefreshing()) {
                            srlSubscriberList.setRefreshing(false);
                        }
                    }
                })
                .execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built by the base class and tinted with the black title color.
        initMenu(menu);
        setMenuColor(R.color.black_title);
        return true;
    }

}
