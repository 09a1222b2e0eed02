/*
 * Lists gift cards for sale with paging, and can be reached by the route "/page/gift/store".
 * initData wires pull-to-refresh, load-more and item clicks to the presenter, then asks for the
 * first page. The presenter replies through showGiftCards (replaces the list), showMoreGiftCards
 * (appends to it) and the three load-more callbacks that set the footer state. Tapping a card
 * opens its purchase page for logged-in users, and the toolbar's right button opens the user's
 * gift card records.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.GiftCardStoreComponent;
import com.quavevex.reading.mvp.contract.GiftCardContract;
import com.quavevex.reading.mvp.model.entity.giftCard.BaseGiftCard;
import com.quavevex.reading.mvp.presenter.GiftCardPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import me.yokeyword.fragmentation.e;

import java.util.List;

import javax.inject.Inject;

/**
 * 商店
 **/
@Route(path = "/page/gift/store")
public class GiftCardStoreFragment extends BaseFragment2<GiftCardPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, GiftCardContract.GiftCardView {

  /**
   * Also passed to the adapter so load-more can watch its scrolling.
   */
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout) MySwipeRefreshLayout swipeRefreshLayout;

  /**
   * Injected by setupFragmentComponent and set to null in onDestroy.
   */
  @Inject SupportQuickAdapter adapter;

  public static GiftCardStoreFragment newInstance() {
    return new GiftCardStoreFragment();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    GiftCardStoreComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gift_card_store, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    initListeners();
    // Loads the first page. A pull-to-refresh later calls the same method.
    presenter.refresh();
  }

  private void initListeners() {
    initToolbar(R.id.toolbar);
    ((MyToolbar) toolbar).applyDefaultStyle();
    ((MyToolbar) toolbar).setToolbarTitle("会员礼品卡");

    swipeRefreshLayout.setOnRefreshListener(this);
    // Load-more is tied to the RecyclerView, so onLoadMoreRequested runs as the list nears its
    // end.
    adapter.openLoadAnimation();
    adapter.setOnLoadMoreListener(this, recyclerView);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override
  public void onRefresh() {
    presenter.refresh();
  }

  @Override
  public void onLoadMoreRequested() {
    // The presenter answers with showMoreGiftCards and then one of onLoadMoreComplete,
    // onLoadMoreEnd or onLoadMoreFail.
    presenter.loadMore();
  }

  @Override
  public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
    // Users who are not logged in get the ResourceRouter.route() fragment instead of the purchase
    // page.
    if (presenter.isLogin()) {
      // Assumes every adapter item is a BaseGiftCard. The id, name and cover are passed straight
      // on to the purchase page.
      BaseGiftCard giftCard = (BaseGiftCard) quickAdapter.getItem(i);
      start((e) BuyGiftCardFragment.newInstance(giftCard.getResourceId(), giftCard.getResourceName(), giftCard.getCoverImageUrl()));
    } else {
      start((e) ResourceRouter.route());
    }
  }

  @OnClick(R.id.btn_toolbar_right)
  @Override
  public void onClick(View view) {
    // The only bound click is the toolbar's right button, so the view is not checked.
    start((e) UserGiftCardFragment.newInstance());
  }

  @Override
  public Context getHostContext() {
    return mActivity;
  }

  @Override
  public <T extends BaseGiftCard> void showGiftCards(List<T> giftCards) {
    // Replaces all items. This is used for the first page and for each refresh.
    adapter.setNewData(giftCards);
  }

  @Override
  public <T extends BaseGiftCard> void showMoreGiftCards(List<T> giftCards) {
    // Appends one page of items to the existing list.
    adapter.addData(giftCards);
  }

  /**
   * An empty result is shown only as a message. The list itself is not changed here.
   */
  @Override
  public void showEmptyState(String message) {
    showMessage(message);
  }

  @Override
  public void showError(String message) {
    com.jess.arms.c.a_2.d(getContext(), message);
  }

  @Override
  public void onLoadMoreComplete() {
    adapter.loadMoreComplete();
  }

  @Override
  public void onLoadMoreEnd() {
    // Passes true, so the footer is hidden instead of showing an end-of-list view.
    adapter.loadMoreEnd(true);
  }

  @Override
  public void onLoadMoreFail() {
    adapter.loadMoreFail();
  }

  @Override
  public void showLoading() {
    // Loading is shown with the refresh spinner rather than a dialog.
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
    // Removes the listeners and the layout manager, which hold view references, before the view is
    // dropped. The fragment and the adapter may outlive the view.
    swipeRefreshLayout.setOnRefreshListener(null);
    recyclerView.setLayoutManager(null);
    adapter.release(recyclerView);
    adapter.setOnLoadMoreListener(null, null);
    adapter.setOnItemClickListener(null);
    adapter.setOnItemChildClickListener(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.adapter = null;
  }

  @Override
  public void setData(@Nullable Object data) {

  }
}
