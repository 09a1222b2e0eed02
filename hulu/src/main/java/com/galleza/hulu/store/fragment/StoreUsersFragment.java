/*
 * Lists the users following a store in a single-column RecyclerView, loading them page by page
 * from "getStoreFollowers". The store id comes from the arguments set by newInstance. initView
 * sets up the adapter, the load-more listener and click handling, and initData asks for the first
 * page at start 0. onLoadMoreRequested continues from loadedCount. The callback appends or
 * replaces depending on the start value each request captured, and stops once loadedCount reaches
 * the server total. Tapping a row opens that user's page.
 */
package com.galleza.hulu.store.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.ScrollAbleFragment;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.store.adapter.StoreUserAdapter;
import com.galleza.hulu.tangram.navigation.UserNavigator;

import java.util.List;

/**
 * 订阅用户
 */

public class StoreUsersFragment extends ScrollAbleFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Users asked for per request; paging stops on the server total, not on a short page.
     */
    private static final int PAGE_SIZE = 10;


    private String storeId;

    /**
     * Set from each successful response's total and compared with loadedCount to decide when
     * paging ends.
     */
    private static int totalCount;
    /**
     * Counts the users received so far and serves as the next request's start offset.
     */
    private int loadedCount=0;

    public static StoreUsersFragment newInstance(String storeId) {
        StoreUsersFragment fragment = new StoreUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // Read from the arguments bundle that newInstance filled, under the same "storeId" key.
        storeId = getArguments().getString("storeId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;

    private StoreUserAdapter adapter;
    private List<SimpleUser> users;


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter=new StoreUserAdapter(users);
        adapter.openLoadAnimation();
        // With this listener set, the adapter calls onLoadMoreRequested when the user scrolls to
        // the loading footer.
        adapter.setOnLoadMoreListener(this,rvStoreResource);
        // Single-column list with no spacing decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvStoreResource.setLayoutManager(layoutManager);
        rvStoreResource.setAdapter(adapter);
        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row in this adapter is a SimpleUser; its user id picks
                // the page to open.
                SimpleUser user= (SimpleUser) adapter.getItem(position);
                UserNavigator.openUserPage(context, user.getUserId());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        loadUsers(0);
    }

    /**
     * start 0 replaces the list and resets loadedCount; any other start appends and closes the
     * loading footer.
     */
    private void loadUsers(final int start){
        // Sends storeId, the start offset and PAGE_SIZE; start is final so the callback can
        // compare it later.
        ApiClient.create().api("getStoreFollowers")
                .param("storeId",storeId)
                .param("start",start)
                .param("take",PAGE_SIZE)
                .callback(new ListResponseCallback<SimpleUser>(SimpleUser.class) {
                    @Override
                    public void onSuccess(List<SimpleUser> result, int total) {
                        // A null list changes neither the rows nor loadedCount and totalCount.
                        if(result!=null){
                            totalCount=total;
                            if(start==0){
                                adapter.setNewData(result);
                                loadedCount=result.size();
                            }else{
                                // The new page goes after the rows already shown, and
                                // loadMoreComplete lets the footer trigger the next request.
                                adapter.addData(result);
                                loadedCount+=result.size();
                                adapter.loadMoreComplete();
                            }
                            // Example: total 15 with take 10 ends after the second page, at 15
                            // loaded. Called without an argument, so unlike the grids the end
                            // footer stays visible.
                            if(loadedCount>=totalCount){
                                adapter.loadMoreEnd();
                            }
                        }else{
                            Logger.d("NO DATA");
                            if(start!=0){
                                // A null later page marks the footer failed; a null first page
                                // leaves everything as it was.
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        // A failed first page leaves the list empty with no load-more state; later
                        // pages report loadMoreFail.
                        if(start!=0){
                            adapter.loadMoreFail();
                        }
                    }
                }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts right after the last user received, for example at 10 after one
        // full page.
        loadUsers(loadedCount);
    }

    @Override
    public View getScrollableView() {
        // Hands out the same RecyclerView that initView configured.
        return rvStoreResource;
    }


}
