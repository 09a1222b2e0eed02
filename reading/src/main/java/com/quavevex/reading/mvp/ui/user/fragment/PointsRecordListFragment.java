/*
 * Shows one paged list of points orders, selected by the type argument, with pull-to-refresh and
 * load-more. initData reads the type, attaches the injected adapter and layout manager to the
 * bound SupportRecyclerView, and asks UserPointsCenterPresenter to refresh orders of that type.
 * The presenter replies through UserPointsView. showOrders replaces the list, appendOrders adds a
 * page, and the load-more callbacks update the adapter's footer. Tapping an order with pay type 43
 * hands an OrderInfoFragment for that order to the parent fragment.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.PointsRecordListComponent;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsView;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserPointsCenterPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class PointsRecordListFragment extends PresenterListFragment<UserPointsCenterPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserPointsView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;

    /**
     * Read from the arguments in initData and sent with every refresh and load-more call, so every
     * page of one list asks for the same kind of orders.
     */
    private int type;

    /**
     * PointsRecordFragment passes 1 and 2 here, one value per tab.
     */
    public static PointsRecordListFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        PointsRecordListFragment fragment = new PointsRecordListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PointsRecordListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_with_refresh, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must be set before the first refreshOrders call below; otherwise the default value 0
        // would be sent.
        type = getArguments().getInt("type");
        initRecyclerView();

        /* 拉取数据　*/
        mPresenter.refreshOrders(type);
    }

    @Override
    public void setData(@Nullable Object message) {
        if (message instanceof Message) {
            Message msg = (Message) message;
            switch (msg.what) {
                case ArgsUtil.WHAT_RELOAD:
                    onRefresh();
                    break;
            }
        }
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // The recycler view is passed so that the adapter can detect scrolling to the end and call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The empty-points state is shown up front and stays until showOrders or hideErrorState
        // switches the view to content.
        recyclerView.showErrorState(R.drawable.ic_empty_points, getString(R.string.text_no_data_points));
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshOrders(type);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same type as refresh; the presenter answers through appendOrders and the
        // load-more callbacks below.
        mPresenter.loadMoreOrders(type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every item is a BaseOrder, which holds because showOrders and
        // appendOrders fill the adapter.
        BaseOrder order = (BaseOrder) adapter.getItem(position);

        // Only pay type 43 reacts to a tap; the parent fragment is cast to h, and the cast throws
        // ClassCastException if the parent is of another type.
        if (order.getPayType() == 43) {
            me.yokeyword.fragmentation.h root = (me.yokeyword.fragmentation.h) getParentFragment();
            root.b(OrderInfoFragment.newInstance(order.getOrderId()));
        }
    }

    @Override
    public void updateUser(boolean hasAvatar, SimpleUser user) {

    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    /**
     * Switches from the empty or error state to content before replacing the data, so a refresh
     * after an error shows rows again.
     */
    @Override
    public void showOrders(List<BaseOrder> orders) {
        recyclerView.showContent();
        adapter.setNewData(orders);
    }

    @Override
    public void appendOrders(List<BaseOrder> orders) {
        adapter.addData(orders);
    }

    @Override
    public void showErrorState(String msg) {
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void hideErrorState(String msg) {
        recyclerView.showContent();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // true asks the adapter to hide the load-more footer once no more pages remain.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    /**
     * Releases the recycler view and clears every adapter listener, including the load-more
     * listener that references the recycler view. This keeps the adapter, which lives on until
     * onDestroy, from holding the old view hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.release();
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        // The injected objects are dropped only after the view is gone, matching the order in
        // onDestroyView.
        super.onDestroy();
        layoutManager = null;
        adapter = null;
    }
}
