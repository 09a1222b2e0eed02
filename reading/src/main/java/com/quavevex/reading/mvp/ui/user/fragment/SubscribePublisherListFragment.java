/*
 * Lists the publishers the user subscribes to, as the first tab of the subscription pager.
 * onLazyInitView wires the injected adapter and asks the presenter for the first page. The
 * presenter answers through showPublishers and appendPublishers and reports paging through the
 * load-more callbacks. A QMUIEmptyView stands in for loading and failure, and its retry button,
 * like a reload message, refreshes from the first page. Tapping a publisher hands its routed page
 * to the parent fragment.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.di.component.SubscribePublisherComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.c.a_2;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * ================================================
 * 我的订阅出版方列表
 * <p>
 * ================================================
 */

public class SubscribePublisherListFragment extends BaseFragment<UserResourcePresenter>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserResourceContract.UserResourceView {

    public static SubscribePublisherListFragment newInstance() {
        return new SubscribePublisherListFragment();
    }

    @Inject
    SupportQuickAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter and the adapter; onLazyInitView uses both, so this has to have run
        // first.
        SubscribePublisherComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_subscribe_publisher_list, container, false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        mPresenter.refreshPublishers();
    }

    private void initRecyclerView() {
        adapter.openLoadAnimation();
        // The adapter watches this RecyclerView to call onLoadMoreRequested near the end of the
        // list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(@Nullable Object data) {
        // what 为 2 的消息触发重新加载
        if (data instanceof Message && ((Message) data).what == ArgsUtil.WHAT_RELOAD) {
            // Other data, including null, is ignored; the pager's reloadData sends the matching
            // message when this is the visible tab.
            reloadData();
        }
    }

    private void reloadData() {
        mPresenter.refreshPublishers();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMorePublishers();
    }

    @Override
    public void onClick(View v) {
        // The retry button shown by showError passes this as its listener, so a retry click
        // refreshes from the first page.
        reloadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimplePublisher publisher = (SimplePublisher) adapter.getItem(position);
        // Unlike the resource lists, this uses the direct parent, the pager-hosting fragment,
        // which must be an h for the cast to succeed.
        h parentFragment = (h) getParentFragment();
        parentFragment.b(ResourceRouter.route(publisher.getResourceId(), publisher.getResourceType()));
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void showPublishers(List<SimplePublisher> publishers) {
        // A refresh replaces all rows, while appendPublishers adds the next page after them.
        adapter.setNewData(publishers);
    }

    @Override
    public void appendPublishers(List<SimplePublisher> publishers) {
        adapter.addData(publishers);
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showError(String message) {
        // Shows the failure text and a retry button wired to onClick; the message passed in is not
        // itself shown.
        emptyView.show(false, getResources().getString(R.string.empty_view_load_fail),
                null, getResources().getString(R.string.empty_view_retry), this);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more footer when no more pages remain.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // Loading is shown through the empty view because this screen has no swipe layout;
        // hideLoading's hide also removes a retry prompt left by showError.
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        emptyView.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the layout manager and the adapter's listeners before the view goes away, so the
        // injected adapter stops pointing at this fragment and its old list.
        recyclerView.setLayoutManager(null);
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is dropped only in onDestroy, after onDestroyView has already detached it.
        this.adapter = null;
    }
}
