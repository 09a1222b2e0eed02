/*
 * Shows the user's reading history as a paged list with pull-to-refresh and load-more.
 * setupFragmentComponent fills the injected adapter, layout manager and decoration. initData wires
 * them into the bound RecyclerView and then asks the presenter for the first page. The presenter
 * answers through the UserResourceView callbacks: showLoading and hideLoading toggle the spinner,
 * showResources replaces the list, appendResources adds a page, and the onLoadMore callbacks
 * settle the adapter's footer. Tapping an item turns it into a destination through ResourceRouter.
 * onDestroyView detaches listeners and views, and onDestroy drops the injected objects.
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
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.di.component.HistoryComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

/**
 * <p>
 * 我的足迹 👣
 * </p>
 */
public class HistoryFragment extends BaseFragment<UserResourcePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserResourceContract.UserResourceView {
    /**
     * Bound views are set by the binding class and set back to null on unbind, so they are only
     * usable while the view exists.
     */
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;

    /**
     * The injected objects outlive the view; they are detached in onDestroyView and only released
     * in onDestroy.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view and fills the three @Inject fields;
        // until this runs they are null, and initView would fail on them.
        HistoryComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title label gets a literal text, while initToolbar below receives a separate string
        // resource.
        tvToolbarTitle.setText("阅读记录");
        initToolbar(R.id.toolbar, getString(R.string.text_search));

        // The list is wired before the first request so that results and load-more callbacks reach
        // an attached adapter.
        initView();
        mPresenter.refreshHistory();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter watch its scrolling and call
        // onLoadMoreRequested near the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Gives the widget the image and text for an empty history; showContent in showResources
        // is the only call here that switches it back to the list.
        recyclerView.showErrorState(R.drawable.ic_empty_history, getString(R.string.text_no_data_history));
    }

    @Override
    public void setData(@Nullable Object message) {
        // Only a Message whose what equals ArgsUtil.WHAT_RELOAD triggers a reload. Any other
        // object is ignored, and so is null, because instanceof is false for null.
        if (message instanceof Message && ((Message) message).what == ArgsUtil.WHAT_RELOAD) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture, setData and onReload all end in this same presenter call.
        mPresenter.refreshHistory();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showEmpty(String msg) {
        // The message text is not shown; the widget shows its empty state.
        recyclerView.showEmptyState();
    }

    @Override
    public void showError(String errMessage) {
        // Any error shows the widget's network-error state, and errMessage is not displayed.
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter stays in its loading state until the presenter answers with
        // onLoadMoreComplete, onLoadMoreEnd or onLoadMoreFail.
        mPresenter.loadMoreHistory();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the presenter filling this adapter only with UserResourceItem
        // objects.
        UserResourceItem item = (UserResourceItem) adapter.getItem(position);
        BasePublisher store = item.getStore();

        // The destination is built from the item's name, id and type, its store's id and type, and
        // its web URL; a null result means there is no screen to open.
        h targetFragment = ResourceRouter.route(
                item.getResourceName(),
                item.getResourceId(),
                item.getResourceType(),
                store.getResourceId(),
                store.getResourceType(),
                item.getWebUrl()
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
    public <T extends BaseResource> void showResources(List<T> data) {
        // Switches the widget out of its empty or error state before the whole list is replaced by
        // the new first page.
        recyclerView.showContent();
        adapter.setNewData(data);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> data) {
        // Appends a further page behind the items already shown.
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
        // The bound views go away with the view, while the injected adapter, layout manager and
        // decoration stay. Removing the links here lets a recreated view attach the same objects
        // again in initView.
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

        // Nulling the injected references lets them be collected; only a new injection fills them
        // again.
        this.itemDecoration = null;
        this.layoutManager = null;
        this.adapter = null;
    }
}
