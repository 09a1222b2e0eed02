/*
 * Lists recommended resources of one type in pages of PAGE_SIZE. Swipe-to-refresh reloads from the
 * start, and the adapter's load-more asks for the next page at the current offset. Both paths go
 * through loadResources, which calls the listrecommend API with type, start and take. It then
 * replaces or appends the adapter data and compares loadedCount with the server's total to stop
 * loading more. Tapping an item opens a screen chosen by its resource type.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.collection.CollectionActivity;
import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.magazine.MagazineActivity;
import com.galleza.hulu.main.adapter.ResourceListAdapter;

import java.util.List;

public class RecommendListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.srl_recommend)
    MySwipeRefreshLayout srlRecommend;
    @BindView(R.id.act_collection_list)
    LinearLayout actCollectionList;
    private String title;
    private int resourceType;

    private List<ResourceList> resources;
    private ResourceListAdapter adapter;
    /**
     * Static, so every instance of this activity shares it; each successful response overwrites it
     * with the total the server reports.
     */
    private static int totalCount = 0;
    /**
     * Offset of the next page: reset to the first page's size on refresh and increased by each
     * appended page.
     */
    private int loadedCount = 0;

    /**
     * Passes title and type as extras; initParams reads them back, with type defaulting to 0.
     */
    public static void start(Context context, String title, int reourceType) {
        Intent intent = new Intent(context, RecommendListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", reourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recommend_list;
    }

    @Override
    protected void initParams() {
        title = getIntent().getStringExtra("title");
        resourceType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setDisplayHomeAsUp(true);

        // An empty or missing title leaves the toolbar title as laid out.
        if (!TextUtils.isEmpty(title)) {
            toolBarTitle.setText(title);
        }
        adapter = new ResourceListAdapter(resources);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvRecommend.setLayoutManager(llm);
        rvRecommend.setAdapter(adapter);

        rvRecommend.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceList item = (ResourceList) adapter.getItem(position);
                // Types 1, 3 and 4 each open a different screen with the item's resource id; any
                // other type does nothing.
                if (item.getResourceType() == 1) {
                    MagazineActivity.start(RecommendListActivity.this, item.getResourceId(), item.getResourceListId());
                } else if (item.getResourceType() == 3) {
                    CollectionActivity.start(RecommendListActivity.this, item.getResourceId());
                }else if(item.getResourceType()==4){
                    ColumnActivity.start(RecommendListActivity.this,item.getResourceId());
                }
            }
        });

        srlRecommend.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the first
        // page is requested directly.
        loadResources(0, true);
        srlRecommend.setRefreshing(true);
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses loadedCount as the start offset, so the next page follows the items already shown.
        loadResources(loadedCount, false);
    }

    @Override
    public void onRefresh() {
        loadResources(0, true);
    }


    private void loadResources(int start, final boolean isRefresh) {
        // A type of 0, the default when the Intent has none, is sent as 4.
        ApiRequest.getInstance().setApi("listrecommend")
                .addParam("type", resourceType == 0 ? 4 : resourceType)
                .addParam("start", start)
                .addParam("take", PAGE_SIZE)
                .request(new ListRequestCallback<ResourceList>(ResourceList.class) {
                    @Override
                    public void onSuccess(List<ResourceList> data, int count) {
                        if (data != null) {
                            totalCount = count;
                            if (isRefresh) {
                                adapter.setNewData(data);
                                loadedCount = data.size();
                            } else {
                                adapter.addData(data);
                                loadedCount += data.size();
                                adapter.loadMoreComplete();
                            }
                            // Example: with a total of 23, a refresh loads 10. Load-more at start
                            // 10 brings the count to 20. At start 20, three items make 23, which
                            // meets the total and ends load-more.
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // With null data, neither the list nor the counters change; only the
                            // spinner below is stopped.
                            com.orhanobut.logger.Logger.d("NO DATA");
                        }
                        if (srlRecommend.isRefreshing())
                            srlRecommend.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        // A failed refresh keeps the existing list. A failed page marks the
                        // load-more footer as failed and leaves loadedCount unchanged, so the next
                        // request uses the same offset.
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        if (srlRecommend.isRefreshing())
                            srlRecommend.setRefreshing(false);
                    }
                }).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu visible.
        initMenu(menu);
        setMenuTintColor(R.color.black_title);
        return true;
    }
}
