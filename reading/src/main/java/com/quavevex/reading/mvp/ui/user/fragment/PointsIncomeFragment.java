/*
 * Shows a swipe-to-refresh list of column resources fetched by the injected
 * UserPointsCenterPresenter, and opens a resource's app link when the row's resource view is
 * tapped. setupFragmentComponent injects the adapter and layout manager. initData then attaches
 * them to the bound views and asks the presenter for columns. The presenter answers through the
 * UserPointsView callbacks, such as showColumns and showRefresh. A pull-down, or a reload Message
 * passed to setData, repeats the same fetch. Listeners and the layout manager are detached in
 * onDestroyView, and the injected objects are dropped in onDestroy.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.PointsIncomeComponent;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsView;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.UserPointsCenterPresenter;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class PointsIncomeFragment extends PresenterListFragment<UserPointsCenterPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, UserPointsView {

    /**
     * Filled from the inflated layout by PointsIncomeFragment_ViewBinding; these stay null before
     * binding and after unbind.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Injected in setupFragmentComponent and nulled in onDestroy, so no view callback may touch it
     * after that point.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;


    /**
     * The arguments bundle is left empty because nothing is read back from it.
     */
    public static PointsIncomeFragment newInstance() {
        Bundle arguments = new Bundle();
        PointsIncomeFragment fragment = new PointsIncomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Must run before initData, because initRecyclerView and the first fetch use the injected
        // adapter, layout manager and presenter.
        PointsIncomeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_points_income, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Listeners and the adapter are attached before the fetch, so showColumns has a wired
        // adapter to fill when the presenter answers.
        initRecyclerView();

        /* 拉取数据*/
        mPresenter.fetchColumns();
    }

    @Override
    public void setData(@Nullable Object message) {
        // Only a Message whose what equals ArgsUtil.WHAT_RELOAD triggers a refresh; any other
        // object or code, and null, is ignored.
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
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRefresh() {
        mPresenter.fetchColumns();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child click counts only on R.id.v_resource, and only when its tag is a SimpleResource.
        // Its app URL is opened through MainActivity unless the URL is null or empty, so taps on
        // other children do nothing.
        if (view.getId() == R.id.v_resource) {
            if (view.getTag() != null && view.getTag() instanceof SimpleResource) {
                SimpleResource resource = (SimpleResource) view.getTag();
                String appUrl = resource.getAppUrl();
                if (!TextUtils.isEmpty(appUrl)) {
                    MainActivity.openAppUrl(mContext, appUrl);
                }
            }
        }

    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void updateUser(boolean hasAvatar, SimpleUser user) {

    }

    /**
     * Replaces the adapter's whole data set, so a repeated refresh does not duplicate rows.
     */
    @Override
    public void showColumns(List<ColumnResource> columns) {
        adapter.setNewData(columns);
    }

    @Override
    public void showErrorState(String msg) {
    }

    @Override
    public void hideErrorState(String msg) {
    }

    @Override
    public void appendOrders(List<BaseOrder> orders) {
        adapter.addData(orders);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Passing true asks the adapter to hide the load-more footer instead of showing an end marker
     * once no pages remain.
     */
    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * Lets the presenter show the spinner for a fetch it started itself, such as one triggered
     * through setData rather than by a pull-down.
     */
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
     * Clears the refresh listener, the layout manager and the adapter's click listeners, so the
     * discarded view hierarchy holds no references back to this fragment. The adapter and layout
     * manager themselves are kept until onDestroy, because the fragment can be given a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    /**
     * The injected objects are released only here, after the view has already been torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutManager = null;
        adapter = null;
    }
}
