/*
 * Shows a paged list of users for one resource through an injected presenter. initData reads the
 * arguments, wires the list, then asks for the first page by resourceId. Pull-to-refresh and error
 * retry both call refreshUsers, and scrolling to the end calls loadMoreUsers. The presenter
 * answers through the view methods, which replace or append data, switch the list between content,
 * empty and error states, and end or fail load-more. The injected adapter, layout manager and
 * decoration are attached in initRecyclerView and detached in onDestroyView, so a recreated view
 * can attach them again.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.di.component.FavoriteUserComponent;
import com.quavevex.reading.mvp.contract.UserFollowContract;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserFollowPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Paged list of users who favorited a resource. It has pull-to-refresh, load-more, and empty and
 * error views.
 */
public class FavoriteUserListFragment extends BaseFragment<UserFollowPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, UserFollowContract.UserFollowView {

    @Inject SupportQuickAdapter adapter;
    @Inject RecyclerView.LayoutManager layoutManager;
    @Inject RecyclerView.ItemDecoration itemDecoration;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)        SupportRecyclerView recyclerView;
    @BindView(R.id.tv_toolbar_title)     TextView tvToolbarTitle;

    /**
     * resourceId is the only argument passed to the presenter. Every refresh and load-more request
     * reuses it, so it must be set in initData before the first request.
     */
    private String resourceId;
    private int    resourceType;
    private String resourceName;

    public static FavoriteUserListFragment newInstance(String resourceName, String resourceId, int resourceType) {
        Bundle args = new Bundle();
        args.putString("resourceName", resourceName);
        args.putString("resourceId", resourceId);
        // resourceType is stored as a String. loadData parses it back with ArgumentUtils.toInt, so
        // both sides must change together.
        args.putString("resourceType", String.valueOf(resourceType));
        FavoriteUserListFragment fragment = new FavoriteUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
         FavoriteUserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        resourceName = args.getString("resourceName");
        resourceId = args.getString("resourceId");
        // Parses back the String that newInstance stored. The value is kept in a field, but no
        // call shown here reads it.
        resourceType = StringUtils.toInt(args.getString("resourceType"));
        // The title is a fixed string here, not taken from resourceName.
        tvToolbarTitle.setText("收藏者");
        initToolbar(R.id.toolbar, getString(R.string.text_search));
        initRecyclerView();
        // The first request comes after initRecyclerView. The adapter, layout manager and
        // listeners are already attached when showUsers or the load-more callbacks arrive.
        presenter.refreshUsers(resourceId);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Ties load-more to this list, so reaching its last item calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // onEmptyData shows this empty view. showErrorView shows the error view, whose retry calls
        // onRetry.
        recyclerView.showErrorState(R.drawable.ic_empty_points,getString(R.string.text_no_data));
    }

    @Override
    public void onRefresh() {
        presenter.refreshUsers(resourceId);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreUsers(resourceId);
    }

    @Override
    public void onRetry() {
        // Retry from the error view reloads exactly like pull-to-refresh.
        onRefresh();
    }

    @Override
    public Context getPageContext() {
        return this.context;
    }

    @Override
    public void showUsers(List<SimpleUser> users) {
        // A successful refresh first switches the list back from the empty or error state. Without
        // this, a retry after an error would fill the adapter while the error view still covers
        // it.
        recyclerView.showContent();
        // setNewData replaces the whole list, which suits a refresh. appendUsers instead adds one
        // more page to the end.
        adapter.setNewData(users);
    }

    @Override
    public void appendUsers(List<SimpleUser> users) {
        adapter.addData(users);
    }

    @Override
    public void onEmptyData(String cause) {
        recyclerView.showEmptyState();
    }

    @Override
    public void showErrorView(String cause) {
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Passing true hides the no-more-data footer rather than showing it.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // The presenter's loading state drives the same spinner as a manual pull, so a refresh
        // started from initData or retry shows it too.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the refresh listener set in initRecyclerView, so the layout no longer calls back
        // into this fragment.
        swipeRefreshLayout.setOnRefreshListener(null);
        // The injected adapter, layout manager and decoration outlive the view. Teardown undoes
        // initRecyclerView so a recreated view can attach them again.
        recyclerView.release();
        recyclerView.setLayoutManager(null);
        // Removes only the decoration at index 0; initRecyclerView adds exactly one.
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        // Detaches the adapter from this view and clears each adapter listener. The adapter
        // outlives the view until onDestroy. A recreated view sets these listeners again in
        // initRecyclerView.
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already detached these objects from the list. Nulling them here
        // releases the fragment's own references to them.
        super.onDestroy();
        // Drops the injected objects once the fragment itself is destroyed.
        this.layoutManager = null;
        this.itemDecoration = null;
        this.adapter = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
