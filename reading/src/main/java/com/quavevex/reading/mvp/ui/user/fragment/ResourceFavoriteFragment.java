/*
 * Shows the user's favorited resources as a paged list with pull-to-refresh, plus category buttons
 * that open a per-category favorites screen. setupFragmentComponent injects the presenter, adapter
 * and item decoration. initData wires them to the views and asks the presenter for the first page.
 * The presenter answers through the view methods: showResources for a fresh page, appendResources
 * and the load-more callbacks for later pages, and showEmpty or showError when there is no data.
 * onDestroyView detaches everything from the view hierarchy, and onDestroy then drops the injected
 * objects.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.UserResourceFavoriteComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;

import java.util.List;

import javax.inject.Inject;

/**
 * 资源收藏
 */
public class ResourceFavoriteFragment extends BaseFragment<UserResourcePresenter>
        implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserResourceContract.UserResourceView {

    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter and decoration are injected once and outlive the view, so they are detached in
     * onDestroyView and nulled in onDestroy.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    public static ResourceFavoriteFragment newInstance() {
        return new ResourceFavoriteFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        UserResourceFavoriteComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_resource_favorite, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter has to be attached before the first refresh so that the presenter's
        // showResources has a list to fill.
        initView();
        presenter.refreshFavorites("");
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Scrolling near the end of recyclerView calls onLoadMoreRequested, which asks the
        // presenter for the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The recycler view starts in an error state with the no-favorites icon and text, and
        // showResources switches it to content when data arrives.
        recyclerView.showErrorState(R.drawable.ic_empty_favorite,
                getString(R.string.text_no_data_favorite));
    }

    @Override
    public void setData(@Nullable Object data) {
        // Only a Message whose what equals ArgsUtil.WHAT_RELOAD refreshes the list. Any other
        // object, including null, is ignored.
        if (data instanceof Message) {
            if (((Message) data).what == ArgsUtil.WHAT_RELOAD) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        presenter.refreshFavorites("");
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreFavorites("");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a UserResourceItem. The item's store must be
        // non-null, because the publisher id and type are read from it.
        UserResourceItem item = (UserResourceItem) adapter.getItem(position);
        BasePublisher publisherItem = item.getStore();
        me.yokeyword.fragmentation.h fragment = ResourceRouter
                .route(
                        item.getResourceName(),
                        item.getResourceId(),
                        item.getResourceType(),
                        publisherItem.getResourceId(),
                        publisherItem.getResourceType(),
                        item.getWebUrl());
        // The router can return null, and then the tap opens nothing. Otherwise the fragment is
        // handed to the parent, which must be a me.yokeyword.fragmentation.h.
        if (fragment != null) {
            ((me.yokeyword.fragmentation.h) getParentFragment()).b(fragment);
        }
    }

    @Override
    @OnClick({R.id.btn_favorite_article,
            R.id.btn_favorite_magazine,
            R.id.btn_favorite_book,
            R.id.btn_favorite_web,
            R.id.btn_favorite_article_group_cover,
            R.id.btn_favorite_article_group_editor})
    public void onClick(View v) {
        // the button's tag holds the resource type of the category
        Object tag = v.getTag();
        // A button without a tag does nothing. A tagged button must hold a String tag and be a
        // TextView, and its visible label becomes the category screen's title.
        if (tag != null) {
            String resourceType = (String) tag;
            String resourceTypeName = ((TextView) v).getText().toString();
            ((me.yokeyword.fragmentation.h) getParentFragment()).b(
                    ResourceFavoriteCategoryFragment.newInstance(resourceTypeName, resourceType));
        }
    }

    @Override
    public Context provideContext() {
        return context;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> resources) {
        recyclerView.showContent();
        adapter.setNewData(resources);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> resources) {
        adapter.addData(resources);
    }

    @Override
    public void showEmpty(String message) {
        recyclerView.showEmptyState();
    }

    @Override
    public void showError(String errorMessage) {
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // Loading is shown only through the swipe refresh indicator, so a pull-to-refresh and a
        // programmatic refresh look the same.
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
        // The adapter and decoration survive past this view, so their links to the recycler view
        // and to this fragment as a listener are cut here.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.showContent();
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
        // Dropping the injected objects when the fragment is destroyed releases the adapter and
        // its data.
        this.itemDecoration = null;
        this.adapter = null;
    }
}
