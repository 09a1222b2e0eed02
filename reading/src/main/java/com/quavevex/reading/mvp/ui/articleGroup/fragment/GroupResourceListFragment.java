/*
 * Shows a paged list of resources that the user can switch between a list layout and a grid
 * layout. Two injected adapters share one backing list, and each one is paired with its own layout
 * manager; the toolbar button swaps which pair the RecyclerView uses. initData and pull-to-refresh
 * call loadFirstPage, and load-more calls loadNextPage. The presenter answers with showResources
 * for a first page, showMoreResources to append a page, and load-more state callbacks that are
 * forwarded to both adapters so that either layout shows the same footer.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.GroupResourceListComponent;
import com.quavevex.reading.mvp.contract.GroupArticleContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.GroupArticlePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;

public class GroupResourceListFragment extends BaseFragment2<GroupArticlePresenter> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, GroupArticleContract.GroupArticleView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Inject
            @Named(value = "List")
    SupportQuickAdapter listAdapter;
    @Inject
            @Named(value = "List")
    RecyclerView.LayoutManager listLayoutManager;
    @Inject
            @Named(value = "Grid")
    SupportQuickAdapter gridAdapter;
    @Inject
            @Named(value = "Grid")
    RecyclerView.LayoutManager gridLayoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    private String resourceId;
    /**
     * The one list given to both adapters. showResources replaces it and showMoreResources appends
     * to it.
     */
    protected List<SimpleResource> resources;
    private int resourceType;

    public static GroupResourceListFragment newInstance(String title,
                                                          String resourceId,
                                                          int resourceType) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("resourceId", resourceId);
        // Stored as an int and read back with getInt, which returns 0 when the key is absent.
        args.putInt("resourceType", resourceType);

        GroupResourceListFragment fragment = new GroupResourceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        GroupResourceListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_resource_more_list, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args.getString("title");
        resourceId = args.getString("resourceId");
        resourceType = args.getInt("resourceType");

        initToolbar(R.id.toolbar, getString(R.string.text_search));
        setSwipeBackEnable(true);

        setupViews(title);

        // The refresh spinner is turned on through showLoading and off through hideLoading.
        mPresenter.loadFirstPage(resourceId, resourceType);
    }

    private void setupViews(String title) {
        tvToolbarTitle.setText(title);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Both adapters share one list so switching layouts keeps the loaded pages
        resources = new ArrayList<>();
        listAdapter.setNewData(resources);
        listAdapter.openLoadAnimation();
        listAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter trigger onLoadMoreRequested as the list
        // scrolls to its end.
        listAdapter.setOnLoadMoreListener(this, recyclerView);

        gridAdapter.setNewData(resources);
        gridAdapter.openLoadAnimation();
        gridAdapter.setOnItemClickListener(this);
        gridAdapter.setOnLoadMoreListener(this, recyclerView);

        // The list layout is shown first, matching the toggle button's unselected state.
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadFirstPage(resourceId, resourceType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadNextPage(resourceId, resourceType);
    }

    @OnClick(R.id.btn_toolbar_right)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_toolbar_right) {
            // Ignored while either adapter is loading a page, so the layout never switches in the
            // middle of a load.
            if (listAdapter.isLoading() || gridAdapter.isLoading()) {
                return;
            }
            // Selected means the grid is showing: a selected button switches back to the list and
            // an unselected one switches to the grid, and then the state is flipped.
            if (v.isSelected()) {
                recyclerView.setAdapter(listAdapter);
                recyclerView.setLayoutManager(listLayoutManager);
            } else {
                recyclerView.setAdapter(gridAdapter);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleResource item = (SimpleResource) adapter.getItem(position);
        BasePublisher store = item.getStore();
        // The route is built from the item's own id, name and type together with its store's id
        // and type; if it returns null, the tap does nothing.
        h fragment = ResourceRouter.route(item.getResourceName(),
                item.getResourceId(), item.getResourceType(),
                store.getResourceId(), store.getResourceType());
        if (fragment != null) {
            b(fragment);
        }
    }

    /**
     * Public hook that does the same as a pull-to-refresh.
     */
    public void reloadData() {
        onRefresh();
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showResources(List<SimpleResource> resources) {
        // The presenter's list instance is given to both adapters, so later appends in
        // showMoreResources land in the data that both of them display.
        this.resources = resources;
        listAdapter.setNewData(this.resources);
        gridAdapter.setNewData(this.resources);
    }

    @Override
    public void showMoreResources(List<SimpleResource> resources) {
        // The new page is appended first, and the inserted range is counted from the old size plus
        // the header rows. For example, with 20 loaded and 10 arriving, the size becomes 30 and
        // the range starts at 30 − 10 = 20 (plus headers) with a count of 10.
        this.resources.addAll(resources);
        listAdapter.notifyItemRangeInserted((this.resources.size() - resources.size()) + listAdapter.getHeaderLayoutCount(), resources.size());
        gridAdapter.notifyItemRangeInserted((this.resources.size() - resources.size()) + listAdapter.getHeaderLayoutCount(), resources.size());
        // When the appended page makes up the whole list, meaning it was empty before, a full
        // data-set change is also sent to both adapters.
        if ((this.resources == null ? 0 : this.resources.size()) == resources.size()) {
            listAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        // Both adapters are told, so the footer stays right after a layout switch.
        listAdapter.loadMoreComplete();
        gridAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true to loadMoreEnd tells the adapter not to show the end-of-list footer.
        listAdapter.loadMoreEnd(true);
        gridAdapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        listAdapter.loadMoreFail();
        gridAdapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // The swipe-refresh spinner serves as the loading indicator for first-page loads.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injected adapters, layout managers and decoration outlive the view, so they are
        // detached here before setupViews attaches them to a new view; index 0 is the decoration
        // that setupViews adds.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        listAdapter.release(recyclerView);
        listAdapter.setOnLoadMoreListener(null, null);
        listAdapter.setOnItemClickListener(null);
        gridAdapter.release(recyclerView);
        gridAdapter.setOnLoadMoreListener(null, null);
        gridAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected objects once the fragment is finished; the layout managers stay
        // assigned.
        this.listAdapter = null;
        this.gridAdapter = null;
        this.itemDecoration = null;
    }

}
