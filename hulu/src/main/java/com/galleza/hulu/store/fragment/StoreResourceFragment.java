/*
 * Shows a store's resources of one type in a two-column staggered grid, loading them page by page
 * from "getStoreResource". newInstance stores storeId and resourceType in the arguments, and
 * initArguments reads them back. initView wires the adapter, grid, spacing and click routing, and
 * initData requests the first page at start 0. Each load-more request then starts at loadedCount,
 * and paging ends once loadedCount reaches the total the server reported. The start value captured
 * by each request decides, in the callback, whether the page replaces the list or is appended to
 * it.
 */
package com.galleza.hulu.store.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.ScrollAbleFragment;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.ResourceItem;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.store.adapter.StoreResourceAdapter;
import com.galleza.hulu.thor.ResourceRouter;
import com.network.api.ApiClient;

import java.util.List;

/**
 * 杂志社资源
 */

public class StoreResourceFragment extends ScrollAbleFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Number of items asked for per request; a short page alone does not end paging, only the
     * server total does.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 5dp converted to pixels once, when the class loads; used both as the item offset and as the
     * list padding.
     */
    private static final int ITEM_SPACING = DensityUtils.dpToPx(5);

    private String storeId;
    private int resourceType;
    /**
     * Holds the total from the most recent successful response and is compared against
     * loadedCount.
     */
    private static int totalCount;

    public static StoreResourceFragment newInstance(String storeId,int resourceType) {
        StoreResourceFragment fragment = new StoreResourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putInt("resourceType",resourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // Both values come from the arguments bundle written by newInstance; a missing
        // resourceType reads as 0.
        storeId = getArguments().getString("storeId");
        resourceType=getArguments().getInt("resourceType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;

    private StoreResourceAdapter adapter;
    private List<ResourceItem> resources;

    /**
     * Counts the items received so far and doubles as the start offset of the next request.
     */
    private int loadedCount=0;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter=new StoreResourceAdapter(resources);
        adapter.openLoadAnimation();
        // Registers this fragment so the adapter calls onLoadMoreRequested when the list scrolls
        // to its loading footer.
        adapter.setOnLoadMoreListener(this,rvStoreResource);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvStoreResource.setLayoutManager(layoutManager);
        rvStoreResource.addItemDecoration(new ResourceSpacingDecoration(ITEM_SPACING));
        // Item offsets put spacing on each side of every cell and the padding adds spacing at the
        // list edges, so at 5dp the gap between columns and the outer margins each come to 10dp.
        rvStoreResource.setPadding(ITEM_SPACING,0,ITEM_SPACING,0);
        rvStoreResource.setAdapter(adapter);
        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row in this adapter is a ResourceItem.
                ResourceItem resource= (ResourceItem) adapter.getItem(position);
                // The clicked row's own id and type pick the destination.
                ResourceRouter.open(context, resource.getResourceId(), resource.getResourceType());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadResources(0);
    }

    private void loadResources(final int start){
        // The request names this fragment's storeId and resourceType and asks for PAGE_SIZE items
        // beginning at start.
        ApiClient.create().api("getStoreResource")
                .param("storeId",storeId)
                .param("resourceType",resourceType)
                .param("start",start)
                .param("take",PAGE_SIZE)
                .callback(new ListResponseCallback<ResourceItem>(ResourceItem.class) {
                    @Override
                    public void onSuccess(List<ResourceItem> result, int total) {
                        // A null list changes neither the rows nor the counters.
                        if(result!=null){
                            totalCount=total;
                            // start 0 is the first page: it replaces the data and resets the
                            // count. Later pages append and close the loading footer.
                            if(start==0){
                                adapter.setNewData(result);
                                loadedCount=result.size();
                            }else{
                                adapter.addData(result);
                                loadedCount+=result.size();
                                adapter.loadMoreComplete();
                            }
                            // Example: total 25 with pages of 10 gives 10, then 20, then 25
                            // loaded, and paging ends there. The true argument hides the end
                            // footer.
                            if(loadedCount>=totalCount){
                                adapter.loadMoreEnd(true);
                            }
                        }else{
                            Logger.d("NO DATA");
                            if(start!=0){
                                // Only a later page marks the load-more footer failed; a null
                                // first page leaves the list as it was.
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        // A failed first page sets no load-more state; only later pages report
                        // loadMoreFail.
                        if(start!=0){
                            adapter.loadMoreFail();
                        }
                    }
                }).execute();
    }


    @Override
    public void onLoadMoreRequested() {
        // Offset paging: after two full pages the next request uses start = 20.
        loadResources(loadedCount);
    }

    @Override
    public View getScrollableView() {
        return rvStoreResource;
    }

    /**
     * Sets per-item offsets for the two-column grid; spacing is the pixel value handed in at
     * construction.
     */
    public class ResourceSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ResourceSpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition gives -1 for a view without an adapter position, which falls
            // through to the zero top offset.
            int position = parent.getChildAdapterPosition(view);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom=spacing*2;
            // Same layout rule as the article list: only the first row of two columns gets a top
            // gap.
            if(position==0||position==1){
                outRect.top=spacing*2;
            }else{
                outRect.top=0;
            }

        }
    }

}
