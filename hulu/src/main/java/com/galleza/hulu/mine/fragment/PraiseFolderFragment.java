/*
 * Shows the folders the user has liked as a paged list with pull-to-refresh and infinite scroll.
 * Tapping a row opens that resource. The first fetch happens when the fragment first becomes
 * visible. Refreshes start again at offset 0, while scrolling to the end asks for the next page at
 * loadedCount. loadFolders' callback either replaces or appends the adapter's data, then stops
 * offering more pages once loadedCount reaches the server total. Requests are tagged with TAG and
 * are cancelled in onDestroy.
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

public class PraiseFolderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Marks each request sent by this fragment, and onDestroy uses it to cancel any that are still
     * pending.
     */
    public static final String TAG = "PraiseFolderFragment";

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;

    private List<ResourceItem> folders;
    private ResourceAdapter folderAdapter;

    private static final int PAGE_SIZE = 10;
    /**
     * As a static field, this one total is shared by every instance of this fragment class, and
     * the latest response replaces it.
     */
    private static int totalCount;
    /**
     * Holds the number of folders in the list, which also serves as the offset for the next page
     * request.
     */
    private int loadedCount = 0;

    public static PraiseFolderFragment newInstance() {
        PraiseFolderFragment fragment = new PraiseFolderFragment();
        Bundle args = new Bundle();
        // Attaches an empty argument bundle; onFragmentCreated reads nothing from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        folderAdapter = new ResourceAdapter(folders);
        folderAdapter.openLoadAnimation();
        // Passing the RecyclerView makes the adapter call onLoadMoreRequested once the user
        // scrolls to the bottom.
        folderAdapter.setOnLoadMoreListener(this, rvStoreResource);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvStoreResource.setLayoutManager(linearLayoutManager);
        rvStoreResource.setAdapter(folderAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 10, 0, 0);
        rvStoreResource.addItemDecoration(spaceItemDecoration);

        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceItem resourceItem = (ResourceItem) adapter.getItem(position);
                // Opens the tapped folder through the resource router, using the id and type
                // stored on its item.
                ResourceRouter.open(PraiseFolderFragment.this.context, resourceItem.getResourceId(), resourceItem.getResourceType());
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        loadFolders(0);
        // Shows the spinner for the first load; onSuccess or onError at offset 0 turns it off
        // again.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void loadFolders(final int start) {
        ApiRequest apiRequest = ApiClient.getInstance().request("getLikeFolders");
        apiRequest.param("start", start).param("take", PAGE_SIZE).tag((Object)TAG)
                .callback(new ListResponseCallback<ResourceItem>(ResourceItem.class) {
                    @Override
                    public void onSuccess(List<ResourceItem> data, int total) {
                        if (data != null) {
                            totalCount = total;
                            // At offset 0 the list is replaced, and the count restarts at this
                            // page's size instead of being added to.
                            if (start == 0) {
                                swipeRefreshLayout.setRefreshing(false);
                                folderAdapter.setNewData(data);
                                loadedCount = data.size();
                            } else {
                                folderAdapter.addData(data);
                                loadedCount += data.size();
                                folderAdapter.loadMoreComplete();
                            }
                            // Example: with total 10, a full first page already gives 10 ≥ 10, so
                            // load-more ends without a second request.
                            if (loadedCount >= totalCount) {
                                folderAdapter.loadMoreEnd();
                            }
                        } else {
                            // Null data leaves the list and the count unchanged, clears a running
                            // refresh spinner and ends a pending load-more.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (start != 0) {
                                folderAdapter.loadMoreEnd();
                            }
                            Logger.d("NO DATA", new Object[0]);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // A failed later page marks the load-more footer as failed and keeps what
                        // is loaded; a failed first load only stops the spinner.
                        if (start != 0) {
                            folderAdapter.loadMoreFail();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the number of folders already shown, for example at offset 20 after two
        // full pages.
        loadFolders(loadedCount);
    }

    @Override
    public void onRefresh() {
        loadFolders(0);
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
