/*
 * Lists the followers of one store in pages of PAGE_SIZE. Pull-to-refresh reloads from the start,
 * and the adapter's load-more hook appends the next page. Both paths call loadFollowers with a
 * start offset: zero replaces the adapter data and stops the refresh spinner, and any other offset
 * appends rows and completes the load-more footer. loadedCount holds the number of rows shown and
 * serves as the next page's offset, and loading ends once it reaches the total the server reports.
 * Tapping a row opens that user's page.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.PraiseUserAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;

import java.util.List;

public class StoreFollowerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;

    private static final int PAGE_SIZE = 10;

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreFollowerActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    private String storeId;

    @Override
    protected void loadIntentData() {
        // An empty store id closes the screen, since every follower request needs it.
        storeId = getIntent().getStringExtra("storeId");
        if (TextUtils.isEmpty(storeId)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);
        toolBarTitle.setText("");
        swiperefreshlayout.setOnRefreshListener(this);

        followerAdapter = new PraiseUserAdapter(followers);
        followerAdapter.openLoadAnimation();
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        followerAdapter.setOnLoadMoreListener(this, recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(followerAdapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are SimpleUser items, so the clicked item's user id picks the page to open.
                SimpleUser simpleUser = (SimpleUser) adapter.getItem(position);
                UserNavigator.openUserPage(StoreFollowerActivity.this, simpleUser.getUserId());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recyclerview_with_refresh;
    }

    private List<SimpleUser> followers;
    private PraiseUserAdapter followerAdapter;

    @Override
    protected void loadInitialData() {
        // The request is asynchronous, so the spinner is turned on right after the request is
        // issued; either first-page callback turns it off.
        loadFollowers(0);
        swiperefreshlayout.setRefreshing(true);
    }


    /**
     * Rows loaded so far; reset by a first-page result and increased by each appended page.
     */
    private int loadedCount = 0;
    /**
     * Total from the last successful response; because it is static, every instance of this
     * activity shares it.
     */
    private static int totalFollowers;

    /**
     * With a total of 23 and pages of 10, loadedCount goes 10, 20, 23, and the third response ends
     * loading because 23 >= 23.
     */
    private void loadFollowers(final int start) {
        ApiClient.create().path("getStoreFollowers").param("storeId", storeId).param("start", start).param("take", PAGE_SIZE).callback(new ListResponseCallback<SimpleUser>(SimpleUser.class) {
            @Override
            public void onSuccess(List<SimpleUser> simpleUsers, int total) {
                if (simpleUsers != null) {
                    totalFollowers = total;
                    if (start == 0) {
                        swiperefreshlayout.setRefreshing(false);
                        followerAdapter.setNewData(simpleUsers);
                        loadedCount = (simpleUsers.size());
                    } else {
                        followerAdapter.addData(simpleUsers);
                        loadedCount += simpleUsers.size();
                        followerAdapter.loadMoreComplete();
                    }
                    if (loadedCount >= totalFollowers) {
                        followerAdapter.loadMoreEnd();
                    }
                } else {
                    // A null list stops any spinner and, for a later page, ends load-more so the
                    // footer stops asking for more.
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                    if (start != 0) {
                        followerAdapter.loadMoreEnd();
                    }
                    Logger.d("NO DATA");
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                // A failed later page marks the footer as failed and keeps the earlier rows; a
                // failed first page only stops the spinner.
                if (start != 0) {
                    followerAdapter.loadMoreFail();
                } else {
                    swiperefreshlayout.setRefreshing(false);
                }
            }
        }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // The number of rows already shown becomes the next start offset, so each page follows the
        // last.
        loadFollowers(loadedCount);
    }

    @Override
    public void onRefresh() {
        loadFollowers(0);
    }
}
