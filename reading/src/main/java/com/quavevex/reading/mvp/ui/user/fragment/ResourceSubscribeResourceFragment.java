/*
 * Shows a paged, pull-to-refresh list of subscribed resources driven by UserResourcePresenter. The
 * injection component supplies the adapter, the layout manager and the decoration, and
 * onLazyInitView wires them to the bound RecyclerView before asking for the first page. The
 * presenter then fills the list through showResources and appendResources and settles paging
 * through the load-more callbacks. Swipes, reload messages and the adapter's load-more trigger all
 * go back to the presenter. Taps on the first two rows open category fragments, and taps on any
 * other row open the routed resource fragment; both are handed to the grandparent fragment.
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
import com.quavevex.reading.di.component.UserResourceComponent;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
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

public class ResourceSubscribeResourceFragment extends BaseFragment<UserResourcePresenter> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        UserResourceContract.UserResourceView {

    public static ResourceSubscribeResourceFragment newInstance() {
        return new ResourceSubscribeResourceFragment();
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
        // Fills mPresenter and the injected fields; onLazyInitView reads them, so injection has to
        // have happened by then.
        UserResourceComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_resource_subscribe_child, container, false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The list is wired before the first refresh, so the presenter's first showResources lands
        // in an attached adapter.
        initRecyclerView();
        mPresenter.refreshResources();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        // Passing the RecyclerView lets the adapter watch its scrolling and call
        // onLoadMoreRequested when the end of the list comes near.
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
            // A reload reuses the swipe path, so it restarts from the first page exactly as a
            // pull-down would; any other data, including null, is ignored.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshResources();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreResources();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects every row of this adapter to be a SimpleResource.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        // 前两项为分类入口
        if (position == 0) {
            startFragment(SubscribeResourceCategoryFragment.newInstance(resource.getResourceName(), resource.getResourceType()));
        } else if (position == 1) {
            startFragment(SubscribeResourceItemCategoryFragment.newInstance(resource.getResourceName(), resource.getResourceType()));
        } else {
            // Example: tapping row 3 sets that resource's isNew to 0 and rebinds only row 3.
            // this.adapter is needed here because the parameter named adapter shadows the field.
            resource.setIsNew(0);
            this.adapter.notifyItemChanged(position);

            SimplePublisher publisher = resource.getStore();

            // The router gets the resource's name, id and type plus its store's id and type; a
            // null result is dropped by startFragment.
            startFragment(ResourceRouter.route(
                    resource.getResourceName(), resource.getResourceId(), resource.getResourceType(),
                    publisher.getResourceId(), publisher.getResourceType()));
        }
    }

    /**
     * Hands the fragment to the b method of the fragment two levels up, so this list must sit
     * under a parent that itself sits under an h. A null fragment does nothing. Any exception
     * along the way, such as a missing parent or a failed cast, is only logged with its message.
     */
    private void startFragment(h fragment) {
        if (fragment == null) {
            return;
        }
        try {
            h parentFragment = (h) getParentFragment().getParentFragment();
            parentFragment.b(fragment);
        } catch (Exception ex) {
            timber.log.Timber.e(ex.getMessage());
        }
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> baseResources) {
        // setNewData replaces the whole list on a refresh, while appendResources adds each further
        // page after it.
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
        // Passing true hides the load-more footer once the presenter reports no further pages.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
        // The swipe layout's own spinner serves as the loading indicator.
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
        // The injected layout manager and decoration outlive this view, so they are detached here;
        // RecyclerView refuses a layout manager that is still attached to another list.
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
        // Drops this fragment's hold on the injected objects once the fragment itself is
        // destroyed.
        this.itemDecoration = null;
        this.layoutManager = null;
        this.adapter = null;
    }
}
