/*
 * Shows one page of the user's favorites for a single resource type as a pull-to-refresh list with
 * load-more paging. newInstance stores the type in the arguments bundle, and initData reads it
 * back. That type goes with every refresh and load-more request to the presenter. The presenter
 * answers through the view callbacks: showResources replaces the list, appendResources adds a
 * page, and the load-more and loading callbacks drive the adapter footer and the refresh spinner.
 * A tap routes to a detail fragment, which is handed to the parent fragment. onDestroyView
 * detaches what initRecyclerView wired, and onDestroy drops the injected objects.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.di.component.FavoriteChildComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class FavoriteChildFragment extends PresenterListFragment<UserResourcePresenter> implements View.OnClickListener,
  SwipeRefreshLayout.OnRefreshListener,
  BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserResourceContract.UserResourceView {

  /**
   * Assigned by FavoriteChildFragment_ViewBinding from the inflated layout and set back to null
   * when it unbinds.
   */
  @BindView(R.id.recycler_view)
  SupportRecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  MySwipeRefreshLayout swipeRefreshLayout;
  /**
   * Filled by the inject call in setupFragmentComponent and nulled in onDestroy, so they outlive
   * each view and must be re-attached in initRecyclerView.
   */
  @Inject SupportQuickAdapter adapter;
  @Inject RecyclerView.LayoutManager layoutManager;
  @Inject RecyclerView.ItemDecoration itemDecoration;

  /**
   * Type code kept as a string, for example "5" for articles. It stays null until initData runs.
   */
  private String resourceType;

  /**
   * The int is stored as a string, for example 8 becomes "8", because initData reads it back with
   * getString under the same "resourceType" key.
   */
  public static FavoriteChildFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putString("resourceType", String.valueOf(type));
    FavoriteChildFragment fragment = new FavoriteChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the component with this fragment as the view and fills every @Inject field.
    FavoriteChildComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recyclerview_with_refresh, container, false);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    // getArguments returns null when the fragment was not created through newInstance, and this
    // line then throws a NullPointerException.
    resourceType = getArguments().getString("resourceType");
    initRecyclerView();
    // The first page is requested only after initRecyclerView, so the adapter and listeners are in
    // place when the presenter calls back.
    presenter.refreshFavorites(resourceType);
  }

  private void initRecyclerView() {
    swipeRefreshLayout.setOnRefreshListener(this);

    adapter.openLoadAnimation();
    adapter.setOnItemClickListener(this);
    // Passing the recycler view lets the adapter watch its scrolling and call onLoadMoreRequested.
    adapter.setOnLoadMoreListener(this, recyclerView);

    // The same vertical margin is added above and below the list content.
    recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), 0,
      getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);

    // Sets the favorites image and message for the list's placeholder state before any data
    // arrives.
    recyclerView.showErrorState(R.drawable.ic_empty_favorite, getString(R.string.text_no_data_favorite));
  }

  @Override public void setData(@Nullable Object message) {
    // A reload happens only for a Message whose what equals WHAT_RELOAD. Null or any other object
    // is ignored. FavoriteFragment.refreshCurrentPage sends its refresh arguments here.
    if (message instanceof Message && ((Message) message).what == ArgsUtil.WHAT_RELOAD) {
      onRefresh();
    }
  }

  /**
   * Both the swipe gesture and the reload message land here. Each one requests the first page
   * again for the same resourceType.
   */
  @Override public void onRefresh() {
    presenter.refreshFavorites(resourceType);
  }

  @OnClick({})
  @Override public void onClick(View v) {}

  /**
   * Asks for the next page of the same type. The result comes back through appendResources and the
   * onLoadMore callbacks.
   */
  @Override public void onLoadMoreRequested() {
    presenter.loadMoreFavorites(resourceType);
  }


  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The cast assumes the adapter holds only UserResourceItem objects.
    final UserResourceItem item = (UserResourceItem) adapter.getItem(position);
    BasePublisher publisher = item.getStore();
    // Routing uses the item's name, id and type, its store's id and type, and its web URL.
    me.yokeyword.fragmentation.h fragment = ResourceRouter.route(item.getResourceName(), item.getResourceId(), item.getResourceType(), publisher.getResourceId(), publisher.getResourceType(), item.getWebUrl());
    // When routing returns null, the tap does nothing.
    if (fragment != null) {
      Fragment parent = getParentFragment();
      ((me.yokeyword.fragmentation.h) parent).b(fragment);
    }
  }

  @Override public Context provideContext() {
    return hostContext;
  }

  @Override public <T extends BaseResource> void showResources(List<T> list) {
    // showContent runs first, so new data replaces whatever placeholder state was showing.
    recyclerView.showContent();
    adapter.setNewData(list);
  }

  @Override public <T extends BaseResource> void appendResources(List<T> list) {
    // Adds the page after the existing items without clearing them.
    adapter.addData(list);
  }

  @Override public void showError(String info) {
    recyclerView.showNetworkErrorState();
  }

  @Override public void showEmpty(String msg) {
    recyclerView.showEmptyState();
  }

  @Override public void onLoadMoreComplete() {
    adapter.loadMoreComplete();
  }

  @Override public void onLoadMoreEnd() {
    // Passing true hides the load-more footer once the last page is reached.
    adapter.loadMoreEnd(true);
  }

  @Override public void onLoadMoreFail() {
    adapter.loadMoreFail();
  }

  @Override public void showLoading() {
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override public void hideLoading() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override public void showMessage(@NonNull String message) {
    com.jess.arms.c.a_2.d(getContext(), message);
  }

  /**
   * Undoes initRecyclerView in reverse, so the injected adapter, which survives the view, holds no
   * listeners or recycler view from the destroyed hierarchy.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    swipeRefreshLayout.setOnRefreshListener(null);
    recyclerView.release();
    recyclerView.setLayoutManager(null);
    recyclerView.removeItemDecoration(itemDecoration);
    adapter.release(recyclerView);
    adapter.setOnLoadMoreListener(null, null);
    adapter.setOnItemClickListener(null);
    adapter.setOnItemChildClickListener(null);
  }

  /**
   * The injected objects are released only here, after the view is already gone.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    this.itemDecoration = null;
    this.layoutManager = null;
    this.adapter = null;
  }
}
