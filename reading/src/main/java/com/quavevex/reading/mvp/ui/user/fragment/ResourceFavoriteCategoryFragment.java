/*
 * Shows a paged list of resources of one type, loaded by the presenter's favorites calls. The
 * title and resource type come from the fragment arguments. initData sets the title text, wires
 * pull-to-refresh, load-more and item clicks on the injected adapter, and calls refreshFavorites.
 * Pull-to-refresh repeats that call and load-more calls loadMoreFavorites, both with the stored
 * resourceType. Replies arrive through showResources, appendResources, showEmpty, showError and
 * the load-more callbacks, and a tapped item is turned into a destination by ResourceRouter.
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
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.ResourceFavoriteComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class ResourceFavoriteCategoryFragment extends BaseFragment2<UserResourcePresenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserResourceContract.UserResourceView {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    SupportQuickAdapter adapter;
    /**
     * Both are read from the arguments in initData; resourceType goes into every presenter call,
     * so refresh and load-more query the same category.
     */
    private String title;
    private String resourceType;

    /**
     * The "title" and "resourceType" keys must match those read in initData.
     */
    public static ResourceFavoriteCategoryFragment newInstance(String title, String resourceType) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("resourceType", resourceType);
        ResourceFavoriteCategoryFragment fragment = new ResourceFavoriteCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ResourceFavoriteComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_resource_favorite_category, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        resourceType = arguments.getString("resourceType");
        // The title goes into a plain TextView of this layout rather than through MyToolbar as in
        // the order fragments.
        tvToolbarTitle.setText(title);

        setupViews();
        mPresenter.refreshFavorites(resourceType);
    }

    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // The recycler view is passed so the adapter can tie load-more to that list's scrolling.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.showErrorState(R.drawable.ic_empty_favorite, getString(R.string.text_no_data_favorite));
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshFavorites(resourceType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreFavorites(resourceType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are cast to UserResourceItem; precondition: each item carries a store, whose own id
        // and type are passed to the router alongside the item's name, id, type and web URL.
        UserResourceItem item = (UserResourceItem) adapter.getItem(position);
        BasePublisher store = item.getStore();
        me.yokeyword.fragmentation.h fragment = ResourceRouter.route(
                item.getResourceName()
                , item.getResourceId()
                , item.getResourceType()
                , store.getResourceId()
                , store.getResourceType()
                , item.getWebUrl()
        );
        // The router returns no fragment for resources it cannot open
        if (fragment != null) {
            b((me.yokeyword.fragmentation.e) fragment);
        }
    }

    @OnClick({
            R.id.iv_tool_bar_back
    })
    @Override
    public void onClick(View v) {
        // The back arrow goes through the activity's back handling, the same path as the system
        // back key.
        mActivity.onBackPressed();
    }

    @Override
    public Context provideContext() {
        return mContext;
    }

    /**
     * Generic, so the contract can deliver any BaseResource subtype, but onItemClick still expects
     * UserResourceItem rows.
     */
    @Override
    public <T extends BaseResource> void showResources(List<T> resourceList) {
        recyclerView.showContent();
        adapter.setNewData(resourceList);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> moreList) {
        // addData appends after the rows already shown, so each page must be delivered once.
        adapter.addData(moreList);
    }

    @Override
    public void showEmpty(String msg) {
        // The msg argument is not shown; the list shows the empty-favorite state set up in
        // setupViews.
        recyclerView.showEmptyState();
    }

    @Override
    public void showError(String msg) {
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // With true, loadMoreEnd ends paging and hides the load-more footer.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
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
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        // The decoration removed is the same instance added in setupViews, and the adapter is
        // released from the recycler view it was bound to.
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
        // Android calls onDestroyView first, so the decoration and adapter are already detached
        // from the list when these references are dropped.
        super.onDestroy();
        itemDecoration = null;
        adapter = null;
    }
}
