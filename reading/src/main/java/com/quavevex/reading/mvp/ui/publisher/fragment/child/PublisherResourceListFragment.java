/*
 * Shows a publisher's resources in a paged grid under a toolbar, and opens a tapped resource from
 * this fragment itself. Built on BaseFragment2, it reads publisherName, publisherId and
 * publisherType from the arguments in initData, passes the name to initToolbar, wires the
 * "ResourceGrid" adapter and requests page one. Refresh and load-more repeat the request with the
 * same id and type. Results return through setResources, appendResources and the onLoadMore*
 * callbacks. Routed targets go to this fragment's own b, not to a parent fragment.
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
import com.quavevex.reading.di.component.PublisherResourceListComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.PublisherResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.PublisherResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

public class PublisherResourceListFragment extends BaseFragment2<PublisherResourcePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PublisherResourceContract.PublisherResourceView {


    @Inject
    @Named("ResourceGrid")
    SupportQuickAdapter adapter;
    @Inject
    @Named("ResourceGrid")
    RecyclerView.ItemDecoration itemDecoration;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private String publisherId;
    private int publisherType;
    private String publisherName;

    /**
     * publisherName is stored with the id and type, and initData passes it to initToolbar.
     */
    public static PublisherResourceListFragment newInstance(String publisherName, String publisherId, int publisherType) {
        PublisherResourceListFragment fragment = new PublisherResourceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("publisherName", publisherName);
        bundle.putString("publisherId", publisherId);
        bundle.putInt("publisherType", publisherType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PublisherResourceListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher_resource_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // When the arguments are absent, publisherName and publisherId stay null and publisherType
        // stays 0.
        if (bundle != null) {
            publisherName = bundle.getString("publisherName");
            publisherId = bundle.getString("publisherId");
            publisherType = bundle.getInt("publisherType");
        }

        // The toolbar is set up before the list, and both are ready before the first page is
        // requested.
        initToolbar(R.id.toolbar, publisherName);
        initRecyclerView();
        presenter.loadFirstPage(publisherId, publisherType);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // recycler_view must carry a GridLayoutManager; otherwise the cast or the following call
        // throws.
        GridLayoutManager groupLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        groupLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the load-more view (type 546) spans the whole row
                int itemType = adapter.getItemViewType(position);
                // Example: each resource takes 1 span, and a position of view type 546 takes 3.
                return itemType == 546 ? 3 : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }


    @Override
    public void onRefresh() {
        // Refresh reloads page one; the replacing callback is setResources.
        presenter.loadFirstPage(publisherId, publisherType);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requested by the adapter near the end of the list; one of the onLoadMore* callbacks then
        // settles the footer.
        presenter.loadNextPage(publisherId, publisherType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The items are assumed to be SimpleResource values; the route uses this fragment's
        // publisher id and type.
        SimpleResource data = (SimpleResource) adapter.getItem(position);
        h targetFragment = ResourceRouter.route(
                data.getResourceName(),
                data.getResourceId(),
                data.getResourceType(),
                publisherId,
                publisherType
        );
        // A null route opens nothing; otherwise the target is cast to e and passed to this
        // fragment's own b.
        if (targetFragment != null) {
            b((e) targetFragment);
        }
    }

    @Override
    public Context getHostContext() {
        return mContext;
    }


    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // The true argument asks the adapter to hide the end-of-list footer, whereas the other
        // publisher lists call loadMoreEnd with no argument.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setResources(List<SimpleResource> resources) {
        // Replaces the list, while appendResources adds after the current items.
        adapter.setNewData(resources);
    }

    @Override
    public void appendResources(List<SimpleResource> resources) {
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
        // Unhooks the decoration and the adapter's listeners so the adapter, kept until onDestroy,
        // keeps no reference to this fragment's old view.
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both injected objects are dropped only once the fragment itself is destroyed.
        this.itemDecoration = null;
        this.adapter = null;
    }


}
