/*
 * Shows a paged, pull-to-refresh list of SimpleResourceItem rows, filled by an injected
 * UserResourcePresenter that reports back through the UserResourceView callbacks. initData sets a
 * fixed toolbar title, wires the adapter and listeners, then requests the first page. Swiping
 * calls refreshResourceItems and reaching the list end calls loadMoreResourceItems. The presenter
 * answers with showResources to replace all rows, appendResources to add rows, or the load-more
 * state calls. Tapping a row builds a destination from the row and its store and pushes it onto
 * the fragment stack. Views are detached in onDestroyView and the injected objects dropped in
 * onDestroy.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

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
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ResourceFavoriteTagComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

public class ResourceFavoriteTagFragment extends BaseFragment<UserResourcePresenter> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, UserResourceContract.UserResourceView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the component in setupFragmentComponent. onItemClick casts every item to
     * SimpleResourceItem, so the presenter must feed this adapter only that type.
     */
    @Inject
    SupportQuickAdapter adapter;

    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * The arguments bundle is empty; attaching it means getArguments returns a bundle rather than
     * null.
     */
    public static ResourceFavoriteTagFragment newInstance() {
        Bundle args = new Bundle();
        ResourceFavoriteTagFragment fragment = new ResourceFavoriteTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills presenter, adapter and itemDecoration, which initData and initView use. view(this)
        // gives the component this fragment as the view the presenter reports to.
        ResourceFavoriteTagComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding class looks up tv_toolbar_title, recycler_view, swipe_refresh_layout and
        // btn_toolbar_close as required views, so this layout must contain all four.
        return inflater.inflate(R.layout.fragment_user_resource_favorite_category, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        tvToolbarTitle.setText("收藏的标签");

        // Listeners and adapter are attached before the first request, so the first page has an
        // adapter to land in.
        initView();
        presenter.refreshResourceItems();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        // Passing recyclerView lets the adapter watch scrolling and call onLoadMoreRequested as
        // the list end comes into view.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.refreshResourceItems();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreResourceItems();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's store is a BasePublisher whose id and type are passed to the router as the
        // parent of the tapped item, along with the item's own name, id, type and web URL.
        SimpleResourceItem model = (SimpleResourceItem) adapter.getItem(position);
        BasePublisher category = model.getStore();
        h hFragment = ResourceRouter.route(
                model.getResourceName(),
                model.getResourceId(),
                model.getResourceType(),
                category.getResourceId(),
                category.getResourceType(),
                model.getWebUrl()
        );
        // A null result means the router produced no screen, so the tap does nothing.
        if (null != hFragment) {
            start((e) hFragment);
        }
    }

    /**
     * The binding class attaches this to the close button through a debounced listener; pop
     * removes this fragment from the stack.
     */
    @OnClick(R.id.btn_toolbar_close)
    @Override
    public void onClick(View v) {
        pop();
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> data) {
        // Switches the recycler out of any empty or error state before the new page replaces every
        // row.
        recyclerView.showContent();
        adapter.setNewData(data);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> data) {
        // New rows go after the existing ones; no state switch is needed because the list is
        // already showing.
        adapter.addData(data);
    }

    @Override
    public void showError(String msg) {
        // The message text is ignored; only the fixed network-error state is shown.
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void showEmpty(String msg) {
        recyclerView.showEmptyState();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true tells the adapter to hide its end-of-list footer rather than show it.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void setData(@Nullable Object payload) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every listener is cleared so the adapter and views keep no reference to this fragment
        // once its views are gone.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.release();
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
        // The adapter and decoration outlive the view and are kept until onDestroy; nulling them
        // here lets them be collected.
        this.itemDecoration = null;
        this.adapter = null;
    }
}
