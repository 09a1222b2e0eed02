/*
 * Lists the user's orders page by page and builds an OrderInfoFragment for a tapped order.
 * initData wires pull-to-refresh, load-more and item clicks on the injected adapter, then asks the
 * presenter for the first page. Pull-to-refresh reloads page one, and load-more asks for the next
 * page. Replies arrive through showOrders, which replaces the rows, and appendOrders, which adds a
 * page. showEmpty and showError swap in a state view, and the onLoadMore callbacks tell the
 * adapter how a page request ended. The destroy callbacks undo this wiring and drop the injected
 * objects.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.OrderListComponent;
import com.quavevex.reading.mvp.contract.OrderContract;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.presenter.UserOrderPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class OrderListFragment extends BaseFragment2<UserOrderPresenter> implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OrderContract.UserOrderView {
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    /**
     * The "Order" qualifier picks which SupportQuickAdapter is injected; its rows must be
     * BaseOrder objects because onItemClick casts them.
     */
    @Inject
    @Named(value = "Order")
    SupportQuickAdapter adapter;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        OrderListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_order_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupViews();
        // Page one is requested only after the adapter is attached, so the reply has a list to
        // land in.
        mPresenter.loadFirstPage();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        ((MyToolbar) mToolbar).applyDefaultStyle();
        ((MyToolbar) mToolbar).setToolbarTitle("订单记录");

        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // The recycler view is passed so the adapter can tie load-more to that list's scrolling.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Registers the empty-order image and message with the list before any data arrives.
        recyclerView.showErrorState(R.drawable.ic_empty_order, getString(R.string.text_no_data_order));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page, the same call initData makes.
        mPresenter.loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // This fragment keeps no page number; loadNextPage is called without one.
        mPresenter.loadNextPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the order id of the tapped row is passed on, as the argument of
        // OrderInfoFragment.newInstance.
        BaseOrder order = (BaseOrder) adapter.getItem(position);
        b((me.yokeyword.fragmentation.e) OrderInfoFragment.newInstance(order.getOrderId()));
    }

    @OnClick({

    })
    @Override
    public void onClick(View v) {
    }

    @Override
    public Context provideContext() {
        return mContext;
    }

    @Override
    public void showOrders(List<BaseOrder> orders) {
        // Switches the list back from an empty or error state before the rows are replaced.
        recyclerView.showContent();
        adapter.setNewData(orders);
    }

    @Override
    public void appendOrders(List<BaseOrder> orders) {
        // addData appends to the rows already shown, so each page must be delivered once.
        adapter.addData(orders);
    }

    @Override
    public void showEmpty(String msg) {
        // The msg argument is not shown; the list shows its empty state with the image and text
        // set in setupViews.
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
    public void onLoadMoreFailed() {
        // Marks the page request as failed, so load-more can be tried again.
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
        // removeItemDecoration needs the same instance that setupViews added, which is why
        // itemDecoration is kept as a field until onDestroy.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        itemDecoration = null;
        adapter = null;
    }
}
