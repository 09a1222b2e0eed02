/*
 * Shows the user's bought resources as a paged list that supports pull-to-refresh and infinite
 * scroll. The first load waits until the fragment first becomes visible. After that, pulling down
 * reloads from offset 0, and reaching the bottom requests the next page starting at loadedCount.
 * Every request goes through loadResources, whose callback either replaces the adapter's data
 * (start 0) or appends to it. The callback then compares loadedCount with the server total to
 * decide whether more pages exist. Requests carry TAG so that onDestroy can cancel them.
 */
package com.galleza.hulu.mine.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceItem;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.store.adapter.ResourceAdapter;
import com.galleza.hulu.thor.ResourceRouter;

import java.util.List;

public class BuyResourceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * This tag marks each request, and onDestroy cancels every pending request that carries it.
     */
    public static final String TAG = "BuyResourceFragment";

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;

    private List<ResourceItem> resourceItems;
    private ResourceAdapter resourceAdapter;

    private static final int PAGE_SIZE = 10;
    /**
     * Because this field is static, one total is shared by every instance of this fragment class.
     * Whichever response arrives last sets it.
     */
    private static int totalCount;
    /**
     * Counts the items now in the list, and also serves as the start offset of the next page.
     */
    private int loadedCount = 0;
    /**
     * Holds -1 when newInstance was not given a type; in that case requests are sent without a
     * type filter.
     */
    private int resourceType;

    public static BuyResourceFragment newInstance(int resourceType) {

        BuyResourceFragment fragment = new BuyResourceFragment();
        Bundle args = new Bundle();
        args.putInt("resourceType", resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // Falls back to -1 when the argument is absent, which matches the unfiltered case in
        // loadResources.
        resourceType = getArguments().getInt("resourceType", -1);
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        resourceAdapter = new ResourceAdapter(resourceItems);
        resourceAdapter.openLoadAnimation();
        // Attaching the listener with the RecyclerView makes the adapter call onLoadMoreRequested
        // when the list is scrolled to its end.
        resourceAdapter.setOnLoadMoreListener(this, rvStoreResource);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvStoreResource.setLayoutManager(linearLayoutManager);
        rvStoreResource.setAdapter(resourceAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 10, 0, 0);
        rvStoreResource.addItemDecoration(spaceItemDecoration);

        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceItem resourceItem = (ResourceItem) adapter.getItem(position);
                // Opens the tapped resource, using the id and type taken from the adapter's item
                // at that position.
                ResourceRouter.open(BuyResourceFragment.this.context, resourceItem.getResourceId(), resourceItem.getResourceType());
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Turns on the refresh spinner; the start-0 branches of both onSuccess and onError turn it
        // off again.
        loadResources(0);
        swipeRefreshLayout.setRefreshing(true);
    }

    private void loadResources(final int start) {
        ApiRequest apiRequest = ApiClient.getInstance().request("getBuyResource");
        // With -1, only the paging parameters are sent; otherwise the type is added as a filter.
        if (resourceType == -1) {
            apiRequest.param("start", start).param("take", PAGE_SIZE);
        } else {
            apiRequest.param("resourceType", resourceType).param("start", start).param("take", PAGE_SIZE);
        }
        apiRequest.tag((Object)TAG).callback(new ListResponseCallback<ResourceItem>(ResourceItem.class) {
            @Override
            public void onSuccess(List<ResourceItem> data, int total) {
                if (data != null) {
                    totalCount = total;
                    // Offset 0 means a first load or a refresh, so the list is replaced and the
                    // count is reset to this page's size rather than added to.
                    if (start == 0) {
                        swipeRefreshLayout.setRefreshing(false);
                        resourceAdapter.setNewData(data);
                        loadedCount = data.size();
                    } else {
                        resourceAdapter.addData(data);
                        loadedCount += data.size();
                        resourceAdapter.loadMoreComplete();
                    }
                    // Example: with total 23, pages of 10 and 10 bring loadedCount to 20; the
                    // third page adds 3, giving 23 ≥ 23, so no further load-more is offered.
                    if (loadedCount >= totalCount) {
                        resourceAdapter.loadMoreEnd();
                    }
                } else {
                    // Null data leaves the list and the count unchanged, clears a running
                    // refresh spinner and ends a pending load-more.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (start != 0) {
                        resourceAdapter.loadMoreEnd();
                    }
                    Logger.d("NO DATA", new Object[0]);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                // A failed page load puts the load-more footer into its failed state and leaves
                // the loaded items as they are. A failed first load or refresh only stops the
                // spinner.
                if (start != 0) {
                    resourceAdapter.loadMoreFail();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page begins right after the items already shown, for example at offset 10 after
        // one full page.
        loadResources(loadedCount);
    }

    @Override
    public void onRefresh() {
        loadResources(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancel((Object)TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }
}
