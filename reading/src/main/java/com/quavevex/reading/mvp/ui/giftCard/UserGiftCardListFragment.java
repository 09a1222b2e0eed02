/*
 * Shows one type of the user's gift cards in a pull-to-refresh list with paged loading. It
 * implements the gift-card view contract for GiftCardPresenter. The fragment turns refresh,
 * load-more and reload events into presenter calls for its stored type. The presenter answers
 * through the show*, onLoadMore* and refreshing callbacks below, and these drive the adapter and
 * the list's content, empty and error states. A tapped card opens its detail screen in the parent
 * fragment.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.di.component.GiftCardComponent;
import com.quavevex.reading.mvp.contract.GiftCardContract;
import com.quavevex.reading.mvp.model.entity.giftCard.BaseGiftCard;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.presenter.GiftCardPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

public class UserGiftCardListFragment extends BaseFragment<GiftCardPresenter>
  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
  GiftCardContract.GiftCardView {

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler_view)
  SupportRecyclerView recyclerView;
  @Inject
  RecyclerView.LayoutManager layoutManager;
  @Inject
  SupportQuickAdapter adapter;

  /**
   * Card category read from the arguments in initData, then passed to every presenter request and
   * to the detail screen.
   */
  private int type;

  /**
   * @param type 礼品卡信息类型
   * @return UserGiftCardListFragment
   */
  public static UserGiftCardListFragment newInstance(int type) {
    // The type travels in the arguments Bundle, so initData can read it back after the fragment is
    // recreated; create instances through this factory, since initData reads the "type" key from
    // the arguments.
    Bundle args = new Bundle();
    args.putInt("type", type);
    UserGiftCardListFragment fragment = new UserGiftCardListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Injection fills mPresenter, layoutManager and adapter, so it has to run before initData uses
    // them.
    GiftCardComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recyclerview_with_refresh, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Read before setupRecyclerView and the first load, because both the initial request and later
    // refreshes use this value.
    type = getArguments().getInt("type");
    setupRecyclerView();
    mPresenter.loadUserCards(type);
  }

  @Override
  public void setData(@Nullable Object data) {
    // Only a Message whose what equals ArgsUtil.WHAT_RELOAD triggers a reload; any other object,
    // or null, is ignored.
    if (data instanceof Message && ((Message) data).what == ArgsUtil.WHAT_RELOAD) {
      onRefresh();
    }
  }

  private void setupRecyclerView() {
    swipeRefreshLayout.setOnRefreshListener(this);
    adapter.openLoadAnimation();
    adapter.setOnItemClickListener(this);
    // Load-more is attached with the RecyclerView so the adapter can watch scrolling and call
    // onLoadMoreRequested near the end.
    adapter.setOnLoadMoreListener(this, recyclerView);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.showErrorState(R.drawable.ic_empty_gift, getString(R.string.text_no_data_gift));
  }

  @Override
  public void onRefresh() {
    // A pull-to-refresh and a WHAT_RELOAD message both reload from the start, and showGiftCards
    // later replaces the list.
    mPresenter.loadUserCards(type);
  }

  @Override
  public void onLoadMoreRequested() {
    // Fetches the next page; the presenter answers with showMoreGiftCards and then
    // onLoadMoreComplete, onLoadMoreEnd or onLoadMoreFail.
    mPresenter.loadMoreUserCards(type);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Items are cast to UserGiftCard, so the injected adapter has to hold UserGiftCard items; the
    // card's gift id and this list's type go to the detail fragment.
    UserGiftCard card = (UserGiftCard) adapter.getItem(position);
    ((h) getParentFragment()).b(GiftCardInfoFragment.newInstance(card.getGiftId(), type));
  }

  @Override
  public Context getHostContext() {
    return mContext;
  }

  @Override
  public <T extends BaseGiftCard> void showGiftCards(List<T> data) {
    // Leaves any empty or error state before the new first page replaces the adapter's data.
    recyclerView.showContent();
    adapter.setNewData(data);
  }

  @Override
  public <T extends BaseGiftCard> void showMoreGiftCards(List<T> data) {
    // Appends the page to the existing items instead of replacing them.
    adapter.addData(data);
  }

  @Override
  public void showError(String msg) {
    recyclerView.showNetworkErrorState();
  }

  @Override
  public void showEmptyState(String msg) {
    recyclerView.showEmptyState();
  }

  @Override
  public void onLoadMoreComplete() {
    adapter.loadMoreComplete();
  }

  @Override
  public void onLoadMoreEnd() {
    // The true argument is passed to the adapter's loadMoreEnd when no further pages remain.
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
  public void onDestroyView() {
    super.onDestroyView();
    // Listeners and the layout manager are detached here, because the views are dropped while the
    // fragment and its injected adapter may live on.
    swipeRefreshLayout.setOnRefreshListener(null);
    recyclerView.showContent();
    recyclerView.setLayoutManager(null);
    adapter.release(recyclerView);
    adapter.setOnLoadMoreListener(null, null);
    adapter.setOnItemClickListener(null);
    adapter.setOnItemChildClickListener(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The injected objects are released only in onDestroy, since onDestroyView can occur many
    // times in one fragment lifetime.
    layoutManager = null;
    adapter = null;
  }

}
