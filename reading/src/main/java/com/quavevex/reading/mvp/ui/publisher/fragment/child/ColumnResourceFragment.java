/*
 * Shows one column's resources in a grid with pull-to-refresh and paged loading, and opens a
 * resource when an item is tapped. Dagger injects the adapter and decoration named "Resource".
 * initData then reads the arguments written by newInstance, wires the RecyclerView and asks the
 * presenter for the first page of columnId. Refresh and load-more repeat the request for the same
 * columnId, and results come back through the PublisherResourceView callbacks, which replace or
 * append adapter data and settle the load-more footer. onDestroyView unhooks listeners from the
 * views; onDestroy drops the injected objects.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ColumnResourceComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.PublisherResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.PublisherColumnResource;
import com.quavevex.reading.mvp.presenter.PublisherResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;
import timber.log.Timber;

public class ColumnResourceFragment extends BaseFragment<PublisherResourcePresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PublisherResourceContract.PublisherResourceView {


    /**
     * The "Resource" qualifier picks this adapter and decoration pair from
     * ColumnResourceComponent, not the "ResourceGrid" pair used by the other publisher lists.
     */
    @Inject
    @Named("Resource")
    SupportQuickAdapter adapter;
    @Inject
    @Named("Resource")
    RecyclerView.ItemDecoration itemDecoration;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * columnId keys every page request sent to the presenter.
     */
    private String columnId;
    private String publisherId;
    private int publisherType;

    /**
     * The values go into the arguments Bundle under the keys initData reads back, so they survive
     * the system recreating the fragment.
     */
    public static ColumnResourceFragment newInstance(String columnId, String publisherId, int publisherType) {
        ColumnResourceFragment fragment = new ColumnResourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        bundle.putString("publisherId", publisherId);
        bundle.putInt("publisherType", publisherType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and fills the @Inject fields;
        // initRecyclerView depends on adapter and itemDecoration being set here.
        ColumnResourceComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher_column_resource, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments, the ids stay null and publisherType stays 0. A Bundle that lacks a
        // key gives the same values, since getString returns null and getInt returns 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getString("columnId");
            publisherId = bundle.getString("publisherId");
            publisherType = bundle.getInt("publisherType");
        }

        // The list is wired before the first request, so the adapter and listeners already exist
        // when data reaches setColumnResources.
        initRecyclerView();
        presenter.loadColumnFirstPage(columnId);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        // The layout must give recycler_view a GridLayoutManager. Any other manager fails the
        // cast, and having none makes setSpanSizeLookup throw a NullPointerException.
        GridLayoutManager groupLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        groupLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 48 take one column, all others the full row
                int itemType = adapter.getItemViewType(position);
                // Example: a position whose type is 48 returns 1, and a position of any other type
                // returns 2.
                return itemType == 48 ? 1 : 2;
            }
        });
    }


    @Override
    public void onRefresh() {
        presenter.loadColumnFirstPage(columnId);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadColumnNextPage(columnId);
    }

    /**
     * Registered in initRecyclerView but empty, so clicks on child views have no effect.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The route's publisher comes from the item's own store rather than from this fragment's
        // publisherId and publisherType.
        PublisherColumnResource data = (PublisherColumnResource) adapter.getItem(position);
        SimplePublisher simplePublisher = data.getStore();
        h targetFragment = ResourceRouter.route(
                data.getResourceName(),
                data.getResourceId(),
                data.getResourceType(),
                simplePublisher.getResourceId(),
                simplePublisher.getResourceType()
        );
        if (targetFragment != null) {
            // The target is passed to b on the grandparent fragment cast to h. A missing parent or
            // a failed cast throws here, and the exception is only logged.
            try {
                ((h) getParentFragment().getParentFragment()).b(targetFragment);
            } catch (Exception e) {
                Timber.e(e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getHostContext() {
        return mContext;
    }

    /**
     * These three settle the footer after a next-page request. Complete allows further loads, end
     * marks that there are no more pages, and fail shows the failed state.
     */
    @Override
    public void onColumnLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onColumnLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onColumnLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setColumnResources(List<PublisherColumnResource> resources) {
        // Replaces the adapter's whole list. appendColumnResources instead adds the items after
        // the current ones.
        adapter.setNewData(resources);
    }

    @Override
    public void appendColumnResources(List<PublisherColumnResource> resources) {
        adapter.addData(resources);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String s) {
        com.jess.arms.c.a_2.d(getContext(), s);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the refresh listener, layout manager, decoration and the adapter's listeners.
        // The adapter lives on until onDestroy, so this keeps it from holding links to this
        // fragment or to the old RecyclerView.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are nulled only after onDestroyView has already unhooked these objects from
        // the views.
        this.adapter = null;
        this.itemDecoration = null;
    }
}
