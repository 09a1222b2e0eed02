/*
 * Shows a paged, pull-to-refresh list of subscribed resource items. It follows the same flow as
 * the resource list but calls the presenter's item methods. Its own injection component supplies
 * the adapter, the layout manager and the decoration, and onLazyInitView wires them and requests
 * the first page. The presenter then fills the list through showResources and appendResources and
 * settles paging through the load-more callbacks. A tap builds an article fragment for the item
 * and hands it to the grandparent fragment.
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
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.di.component.UserResourceItemComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.c.a_2;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * ================================================
 * 资源订阅列表
 * <p>
 * ================================================
 */

public class ResourceSubscribeResourceItemFragment extends BaseFragment<UserResourcePresenter> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        UserResourceContract.UserResourceView {

    public static ResourceSubscribeResourceItemFragment newInstance() {
        return new ResourceSubscribeResourceItemFragment();
    }

    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    SupportQuickAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter and the injected fields from UserResourceItemComponent; onLazyInitView
        // relies on them already being set.
        UserResourceItemComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_resource_subscribe_child, container, false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // The first page is requested only after the list is wired, so the presenter's first
        // response reaches an attached adapter.
        mPresenter.refreshResourceItems();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        // The adapter watches this RecyclerView's scrolling and calls onLoadMoreRequested when the
        // end comes into view.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(@Nullable Object data) {
        // what 为 2 的消息触发重新加载
        if (data instanceof Message && ((Message) data).what == ArgsUtil.WHAT_RELOAD) {
            // A reload goes through onRefresh, so it restarts from the first page as a pull-down
            // would; other data, including null, is ignored.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshResourceItems();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreResourceItems();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No positions are reserved here, unlike the resource list: every row, the first included,
        // goes to an article.
        SimpleResourceItem resourceItem = (SimpleResourceItem) adapter.getItem(position);
        SimplePublisher publisher = resourceItem.getStore();
        // The article is looked up by the item's id plus its store's id and type; a null result
        // means nothing is opened.
        h fragment = ResourceRouter.newArticleFragment(resourceItem.getResourceId(), publisher.getResourceId(), publisher.getResourceType());
        if (fragment != null) {
            // Nothing is caught here, so this fragment has to be nested two levels under an h,
            // with both parents present.
            h parentFragment = (h) getParentFragment().getParentFragment();
            parentFragment.b(fragment);
        }
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> baseResources) {
        // A refresh replaces the list through setNewData, and later pages arrive through
        // appendResources and addData.
        adapter.setNewData(baseResources);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> baseResources) {
        adapter.addData(baseResources);
    }

    @Override
    public void showError(String message) {
        a_2.d(getContext(), message);
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the load-more footer when the presenter reports the last page.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner is the loading indicator for the first load as well as for
        // refreshes.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        a_2.d(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        // The injected layout manager and decoration outlive this view, so they are detached here;
        // RecyclerView will not accept a layout manager still attached to another list.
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
        // Releases the injected objects once the fragment itself is destroyed.
        this.itemDecoration = null;
        this.layoutManager = null;
        this.adapter = null;
    }
}
