/*
 * Lists a publisher's resources in a grid with pull-to-refresh and paging, and opens a tapped
 * resource. After the "ResourceGrid" adapter and decoration are injected, initData reads
 * publisherId and publisherType from the arguments, wires the list and requests page one. Refresh
 * and load-more repeat the request with the same two values. Results arrive through setResources,
 * appendResources and the onLoadMore* callbacks. A tap routes through ResourceRouter with this
 * fragment's publisher and hands the target to the parent fragment.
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
import com.quavevex.reading.di.component.PublisherMagazineComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.PublisherResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.PublisherResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;
import timber.log.Timber;

public class PublisherMagazineFragment extends BaseFragment<PublisherResourcePresenter>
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

    /**
     * Both values travel in the arguments Bundle under the keys initData reads back.
     */
    public static PublisherMagazineFragment newInstance(String publisherId, int publisherType) {
        PublisherMagazineFragment fragment = new PublisherMagazineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("publisherId", publisherId);
        bundle.putInt("publisherType", publisherType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PublisherMagazineComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher_child_magazine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // If the arguments are absent, publisherId stays null and publisherType stays 0, and those
        // values are sent to the presenter as they are.
        Bundle bundle = getArguments();
        if (bundle != null) {
            publisherId = bundle.getString("publisherId");
            publisherType = bundle.getInt("publisherType");
        }

        initRecyclerView();
        // The adapter is attached before the first request, so results have somewhere to land.
        presenter.loadFirstPage(publisherId, publisherType);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        // This cast requires the layout to give recycler_view a GridLayoutManager; any other
        // manager fails the cast.
        GridLayoutManager groupLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        groupLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the load-more view (type 546) spans the whole row
                int itemType = adapter.getItemViewType(position);
                // Example: a data item returns 1 span, and a position of type 546 returns 3.
                return itemType == 546 ? 3 : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh requests page one again; setResources is the callback that replaces the
        // list.
        presenter.loadFirstPage(publisherId, publisherType);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter fires this near the end of the list and then waits for one of the
        // onLoadMore* callbacks below.
        presenter.loadNextPage(publisherId, publisherType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike the column list, the route uses this fragment's publisherId and publisherType
        // instead of a per-item publisher.
        SimpleResource data = (SimpleResource) adapter.getItem(position);
        h targetFragment = ResourceRouter.route(
                data.getResourceName(),
                data.getResourceId(),
                data.getResourceType(),
                publisherId,
                publisherType
        );
        openResource(targetFragment);

    }

    /**
     * Passes the target to b on the direct parent fragment cast to h. Exceptions, such as a
     * missing parent or a failed cast, are logged rather than rethrown.
     */
    private void openResource(h targetFragment) {
        try {
            ((h) getParentFragment()).b(targetFragment);
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    @Override
    public Context getHostContext() {
        return mContext;
    }


    /**
     * Complete re-enables load-more, end marks the last page, and fail shows the failed footer.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setResources(List<SimpleResource> resources) {
        // setResources swaps in a new list, while appendResources adds after the existing items.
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
        // Removes the decoration and clears the adapter's listeners, so the adapter, kept until
        // onDestroy, holds no link to the old view. The refresh listener and layout manager are
        // left set here.
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are released once the fragment itself is destroyed.
        this.itemDecoration = null;
        this.adapter = null;
    }
}
