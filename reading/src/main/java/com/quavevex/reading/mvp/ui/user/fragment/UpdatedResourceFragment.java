/*
 * Shows a pull-to-refresh, paged list loaded by UserResourcePresenter's publisher calls, which
 * report back through the same UserResourceView callbacks as the favorites screen. A row offers
 * two taps. Tapping the whole row routes by its BaseResource id and type. Tapping a v_resource
 * child routes by the ModuleResourceItem stored in that view's tag. A Message with WHAT_RELOAD
 * passed to setData, or a call to onRetry, reruns the first-page load. The recycler starts in an
 * error state with a no-data text until showResources switches it to content.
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
import com.quavevex.reading.di.component.UpdatedResourceComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;

public class UpdatedResourceFragment extends BaseFragment<UserResourcePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserResourceContract.UserResourceView {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;
    /**
     * Injected, and set on the recycler only after the adapter; onDestroyView detaches it and
     * onDestroy drops it.
     */
    @Inject
    RecyclerView.LayoutManager layoutManager;

    @Inject
    SupportQuickAdapter adapter;

    public static UpdatedResourceFragment newInstance() {
        return new UpdatedResourceFragment();
    }

    /**
     * Anything other than a Message is ignored. Among messages, only WHAT_RELOAD acts and reloads
     * from page one; every other what value falls through.
     */
    @Override
    public void setData(@Nullable Object event) {
        if (event instanceof Message) {
            Message message = (Message) event;
            switch (message.what) {
                case ArgsUtil.WHAT_RELOAD:
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UpdatedResourceComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvToolbarTitle.setText("关注上新");
        initToolbar(R.id.toolbar, getString(R.string.text_search));
        initView();
        // The same call serves as the refresh action, so the first load and a swipe share one
        // path.
        presenter.loadPublishers();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The same vertical-margin dimension is used for top and bottom padding, so rows get equal
        // space above and below.
        recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), 0, getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        recyclerView.setBackgroundResource(R.color.colorPrimaryDark);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Stays visible until the first showResources call switches to content; showError and
        // showEmpty swap in their own states instead.
        recyclerView.showErrorState(R.drawable.ic_empty_history, getString(R.string.text_no_data));
    }

    @Override
    public void onRefresh() {
        presenter.loadPublishers();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMorePublishers();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every row is a BaseResource; its id and type alone pick the
        // destination.
        BaseResource resource = (BaseResource) adapter.getItem(position);
        start((e) ResourceRouter.route(resource.getResourceId(), resource.getResourceType()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the v_resource child is handled; clicks on any other child id are ignored.
        switch (view.getId()) {
            case R.id.v_resource:
                // The click acts only when the view's tag holds a ModuleResourceItem; a missing
                // tag or another type ignores it.
                if (null != view.getTag() && view.getTag() instanceof ModuleResourceItem) {
                    ModuleResourceItem model = (ModuleResourceItem) view.getTag();
                    h hFragment = ResourceRouter.route(
                            model.getResourceName(),
                            model.getResourceId(),
                            model.getResourceType());
                    // A null route means no screen for this item, so nothing is started.
                    if (null != hFragment) {
                        start((e) hFragment);
                    }
                }
                break;
        }
    }

    /**
     * Reloads from the first page, exactly as a swipe does.
     */
    public void onRetry() {
        onRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> data) {
        recyclerView.showContent();
        adapter.setNewData(data);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> data) {
        adapter.addData(data);
    }

    @Override
    public void showError(String msg) {
        recyclerView.showNetworkErrorState();
    }

    @Override
    public void showEmpty(String msg) {
        recyclerView.showEmptyState();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Passing true hides the adapter's end-of-list footer.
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
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.release();
        recyclerView.setLayoutManager(null);
        // Any pending load-more is marked complete before release, so the adapter is not left
        // waiting on a load-more after the view is gone.
        adapter.loadMoreComplete();
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the adapter and layout manager, which outlive the view, once the fragment itself
        // is destroyed.
        this.layoutManager = null;
        this.adapter = null;
    }
}
