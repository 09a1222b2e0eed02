/*
 * Shows a paged, pull-to-refresh list of a user's resources, with a toolbar title picked by the
 * resourceType extra passed to start. loadData and onRefresh ask the "folderlist" API method for
 * the first page from offset 0, and the adapter's load-more callback asks for the next page from
 * loadedCount; both go through loadList, whose refresh flag decides whether results replace or
 * extend the adapter data. loadedCount and totalCount are shared between these calls and decide
 * when load-more ends. An empty userId or an empty or failed first page is shown through hintView,
 * the adapter's empty view, and tapping it retries or opens login.
 */
package com.galleza.hulu.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.main.adapter.ResourceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values for the resourceType extra; they also index titles, so 0 and 1 are the values that
     * pick a title.
     */
    public static int TYPE_COLUMN = 0;
    public static int TYPE_COLLECTION = 1;

    @BindView(R.id.srl_resource)
    MySwipeRefreshLayout srlResource;
    @BindView(R.id.tv_resource_title)
    TextView tvResourceTitle;
    @BindView(R.id.rv_resource)
    RecyclerView rvResource;


    private String[] titles = {"我的专栏", "我的合辑"};
    private int resourceType;
    private String userId;
    private List<ResourceList> resources;
    private ResourceListAdapter adapter;
    private final static int PAGE_SIZE = 10;

    /**
     * Number of items held after the last successful page; it is the start offset of the next
     * load-more request and is compared with totalCount.
     */
    private int loadedCount = 0;

    /**
     * Total count reported by the last successful response; being static, it is shared by every
     * instance of this screen.
     */
    private static int totalCount = 0;
    private com.galleza.hulu.common.view.hintview.HintView hintView;

    /**
     * Launches the list; resourceType selects the toolbar title and userId is sent with every list
     * request.
     */
    public static void start(Context context, int resourceType, String userId) {
        Intent intent = new Intent(context, CollectionListActivity.class);
        intent.putExtra("resourceType", resourceType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_collection_list;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is TYPE_COLUMN.
        resourceType = getIntent().getIntExtra("resourceType", 0);
        userId = getIntent().getStringExtra("userId");
        resources = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        showBackButton(true);
        tvResourceTitle.setText(titles[resourceType]);

        adapter = new ResourceListAdapter(resources);

        hintView = new HintView(this);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint's type is its current image resource: the network-error image reloads
                // the first page with the spinner on and the empty view off while loading; the
                // no-login image opens login and closes this screen.
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    srlResource.setRefreshing(true);
                    adapter.isUseEmpty(false);
                    loadList(0, true);
                } else if (hintView.getType() == R.mipmap.ic_hint_no_login) {
                    LoginActivity.start(CollectionListActivity.this);
                    finish();
                }
            }
        });
        // The empty view is registered but kept disabled; each path that ends with no rows enables
        // it after choosing the hint modal.
        adapter.setEmptyView(hintView);
        adapter.isUseEmpty(false);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvResource.setLayoutManager(linearLayoutManager);
        rvResource.setAdapter(adapter);
        rvResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceList resourceList = (ResourceList) adapter.getItem(position);
                CollectionActivity.start(CollectionListActivity.this, resourceList.getResourceId());
            }
        });

        srlResource.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // Without a user id no request is made and the list shows the no-login hint.
        if (TextUtils.isEmpty(userId)) {
            adapter.isUseEmpty(true);
            hintView.setHintModal(HintModal.NO_LOGIN);
        } else {
            srlResource.setRefreshing(true);
            adapter.isUseEmpty(false);
            loadList(0, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the number already loaded; after pages of 10 and 10 the next request
        // starts at 20.
        loadList(loadedCount, false);
    }

    @Override
    public void onRefresh() {
        // Pulling down without a user id only stops the spinner and leaves the hint in place.
        if (!TextUtils.isEmpty(userId)) {
            loadList(0, true);
        } else {
            srlResource.setRefreshing(false);
        }
    }

    /**
     * Requests PAGE_SIZE items from offset start; with refresh true the result replaces the list,
     * otherwise it is appended and the adapter's load-more state is updated.
     */
    private void loadList(final int start, final boolean refresh) {
        ApiRequest.create().method("folderlist").param("userId", userId).param("start", start).
                param("take", PAGE_SIZE).callback(new ListRequestCallback<ResourceList>(ResourceList.class) {
                    @Override
                    public void onSuccess(List<ResourceList> result, int count) {
                        totalCount = count;
                        if (refresh) {
                            srlResource.setRefreshing(false);
                            // An empty first page clears the old rows and shows the no-data hint.
                            if (result == null || result.size() == 0) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                hintView.setHintModal(HintModal.NO_DATA);
                                adapter.isUseEmpty(true);
                            } else {
                                adapter.setNewData(result);
                                // Reset to the first page's size so the next load-more continues
                                // right after it.
                                loadedCount = result.size();
                            }
                        } else {
                            adapter.addData(result);
                            loadedCount = loadedCount + result.size();
                            adapter.loadMoreComplete();
                        }
                        // Stops further load-more once everything reported is held; with count 23,
                        // pages of 10, 10 and 3 bring loadedCount to 23, and 23 >= 23 ends it.
                        if (loadedCount >= totalCount) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // A failed refresh empties the list and shows either the login hint or the
                        // network-error hint, whose tap reloads; a failed load-more only marks the
                        // load-more footer as failed.
                        if (refresh) {
                            srlResource.setRefreshing(false);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            // code 2001 means the user is not logged in
                            if (error != null && error.getCode() == 2001) {
                                hintView.setHintModal(HintModal.NO_LOGIN);
                                adapter.isUseEmpty(true);
                            } else {
                                hintView.setHintModal(HintModal.NETWORK_ERROR);
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }).execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // initMenu comes from BaseActivity; returning true lets the menu be shown.
        initMenu(menu);
        setToolbarIconColor(R.color.black_title);
        return true;
    }

}
