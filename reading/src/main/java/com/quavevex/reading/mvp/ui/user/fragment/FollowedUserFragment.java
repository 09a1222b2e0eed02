/*
 * Lists the users the current user follows, with pull-to-refresh and load-more paging. initData
 * takes a token from the presenter and keeps it in followSessionId. That token is sent with every
 * refresh and load-more request. Results return through showUsers, appendUsers and the state
 * callbacks, which drive the adapter and the refresh spinner. Tapping a user who has a store with
 * an id opens that store. onDestroyView detaches what initRecyclerView wired, and onDestroy
 * releases the injected objects.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.di.component.FollowedUserComponent;
import com.quavevex.reading.mvp.contract.UserFollowContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserFollowPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class FollowedUserFragment extends BaseFragment<UserFollowPresenter> implements
  SwipeRefreshLayout.OnRefreshListener,
  BaseQuickAdapter.OnItemClickListener,
  BaseQuickAdapter.RequestLoadMoreListener, UserFollowContract.UserFollowView {

  /**
   * Assigned by FollowedUserFragment_ViewBinding and set to null when it unbinds.
   */
  @BindView(R.id.tv_toolbar_title)
  TextView tvToolbarTitle;
  @BindView(R.id.recycler_view)
  SupportRecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  MySwipeRefreshLayout swipeRefreshLayout;
  /**
   * Filled in setupFragmentComponent and nulled in onDestroy, so they outlive each view.
   */
  @Inject SupportQuickAdapter adapter;
  @Inject RecyclerView.LayoutManager layoutManager;
  @Inject RecyclerView.ItemDecoration itemDecoration;

  /**
   * Token from the presenter, reused for every page request. It is null until initData.
   */
  private String followSessionId;

  public static FollowedUserFragment newInstance(String sessionId) {
    return new FollowedUserFragment();
  }

  @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the component with this fragment as the view and fills every @Inject field.
    FollowedUserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recyclerview_page, container, false);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    tvToolbarTitle.setText("我的关注");
    initToolbar(R.id.toolbar, getString(R.string.text_search));
    // The list is wired before the first request, so presenter callbacks find a ready adapter.
    initRecyclerView();
    // The token must be read before refreshUsers, which sends it with the first page request.
    followSessionId = mPresenter.getUserToken();
    mPresenter.refreshUsers(followSessionId);
  }

  private void initRecyclerView() {
    swipeRefreshLayout.setOnRefreshListener(this);
    adapter.openLoadAnimation();
    adapter.setOnItemClickListener(this);
    adapter.setOnLoadMoreListener(this, recyclerView);

    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
    // Sets the placeholder image and message used before any users are shown.
    recyclerView.showErrorState(R.drawable.ic_empty_history, getString(R.string.text_no_data));
  }

  @Override public void setData(@Nullable Object message) {
    // Only a Message whose what equals WHAT_RELOAD triggers a reload. Null and other objects are
    // ignored.
    if (message instanceof Message && ((Message) message).what == ArgsUtil.WHAT_RELOAD) {
      onRefresh();
    }
  }

  /**
   * Requests the first page again with the stored token.
   */
  @Override public void onRefresh() {
    mPresenter.refreshUsers(followSessionId);
  }

  /**
   * Asks for the next page. The result comes back through appendUsers and the load-more callbacks.
   */
  @Override public void onLoadMoreRequested() {
    mPresenter.loadMoreUsers(followSessionId);
  }


  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The cast assumes the adapter holds only BaseUser objects.
    BaseUser user = (BaseUser) adapter.getItem(position);
    // A tap does nothing for a user with no store or with a store whose id is empty.
    if (user.getStore() != null && !TextUtils.isEmpty(user.getStore().getResourceId())) {
      BasePublisher publisher = user.getStore();
      b((me.yokeyword.fragmentation.e) ResourceRouter.route(publisher.getResourceId(), publisher.getResourceType()));
    }
  }

  /**
   * Same as pulling to refresh: reloads from the first page.
   */
  @Override public void refreshCurrentPage() {
    onRefresh();
  }

  @Override public Context provideContext() {
    return mContext;
  }

  @Override public void showUsers(List<SimpleUser> list) {
    // Leaves the placeholder state before the new list replaces all items.
    recyclerView.showContent();
    adapter.setNewData(list);
  }

  @Override public void appendUsers(List<SimpleUser> list) {
    // Adds the page after the existing items without clearing them.
    adapter.addData(list);
  }

  @Override public void showErrorView(String info) {
    recyclerView.showNetworkErrorState();
  }

  @Override public void onEmptyData(String msg) {
    recyclerView.showEmptyState();
  }

  @Override public void showLoadMoreComplete() {
    adapter.loadMoreComplete();
  }

  @Override public void showLoadMoreEnd() {
    // Passing true hides the load-more footer after the last page.
    adapter.loadMoreEnd(true);
  }

  @Override public void showLoadMoreFail() {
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
   * Reverses initRecyclerView, so the injected adapter, which survives the view, holds no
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
   * The injected objects are released only here, after the view is gone.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    this.itemDecoration = null;
    this.layoutManager = null;
    this.adapter = null;
  }
}
