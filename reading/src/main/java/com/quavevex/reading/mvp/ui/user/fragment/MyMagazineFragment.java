/*
 * Shows the user's magazines as a paged list with pull-to-refresh and load-more. It follows the
 * same flow as the history screen: injection, view wiring in initView, a first presenter request
 * from initData, and the presenter then calling back through UserResourceView. It uses
 * refreshResources and loadMoreResources and a plain RecyclerView. It reports errors as a message
 * instead of a state view, and routes taps on SimpleResource items without a web URL. Teardown
 * detaches in onDestroyView and drops the injected objects in onDestroy.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.di.component.MyMagazineComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

public class MyMagazineFragment extends BaseFragment<UserResourcePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserResourceContract.UserResourceView {
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * A plain RecyclerView, so there is no empty or error state to switch; showResources only
     * swaps the data.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    SupportQuickAdapter adapter;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    public static MyMagazineFragment newInstance() {
        return new MyMagazineFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_page, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields with this fragment as the component's view; initView depends on
        // them being set.
        MyMagazineComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title label gets a literal text, while initToolbar below receives a separate string
        // resource.
        tvToolbarTitle.setText("我的杂志");
        initToolbar(R.id.toolbar, getString(R.string.text_search));

        initView();
        // The first page is requested only after initView has attached the adapter that will
        // receive it.
        mPresenter.refreshResources();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Only vertical padding is set. The top uses the public_left_11 dimension, the bottom uses
        // public_right_11, and left and right are zero.
        recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.public_left_11), 0, getResources().getDimensionPixelSize(R.dimen.public_right_11));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(@Nullable Object message) {
        // Reloads only for a Message whose what equals ArgsUtil.WHAT_RELOAD; null and other
        // objects fail the instanceof test.
        if (message instanceof Message && ((Message) message).what == ArgsUtil.WHAT_RELOAD) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshResources();
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter must answer with one of the onLoadMore callbacks so that the adapter's
        // footer leaves its loading state.
        mPresenter.loadMoreResources();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding SimpleResource items. The route takes five
        // values, with no web URL.
        SimpleResource item = (SimpleResource) adapter.getItem(position);
        SimplePublisher store = item.getStore();

        h targetFragment = ResourceRouter.route(
                item.getResourceName(),
                item.getResourceId(),
                item.getResourceType(),
                store.getResourceId(),
                store.getResourceType()
        );
        if (targetFragment != null) {
            b((e) targetFragment);
        }
    }

    /**
     * A public entry point for a reload, identical to a swipe refresh.
     */
    public void onReload() {
        onRefresh();
    }

    @Override
    public Context getViewContext() {
        return this.mContext;
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * An empty result leaves the list as it is and shows nothing here.
     */
    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void showError(String errMessage) {
        // Errors are reported as a text message, not as a state of the list.
        com.jess.arms.c.a_2.d(getContext(), errMessage);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> data) {
        adapter.setNewData(data);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> data) {
        adapter.addData(data);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Marks that there are no more pages, so scrolling stops requesting further ones.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the injected objects from the dying view so that a recreated view can attach
        // them again; the objects themselves stay until onDestroy.
        swipeRefreshLayout.setOnRefreshListener(null);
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

        // Nulling the injected references lets them be collected; only a new injection fills them
        // again.
        this.itemDecoration = null;
        this.layoutManager = null;
        this.adapter = null;
    }
}
