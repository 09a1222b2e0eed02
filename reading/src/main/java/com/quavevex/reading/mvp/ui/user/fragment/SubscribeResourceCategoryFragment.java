/*
 * Shows one category of resources the user has subscribed to, as a pull-to-refresh list that loads
 * more pages and has a toolbar title. newInstance stores the title and the resource type as
 * arguments. initData reads them, wires the swipe layout and the injected adapter, and then asks
 * the presenter for data. The presenter answers through the view contract methods, which replace
 * or append items, end or fail paging, and toggle the spinner. The injected adapter and decoration
 * outlive the view, so onDestroyView unhooks them and onDestroy drops them.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.UserResourceCategoryComponent;
import com.quavevex.reading.mvp.contract.UserSubscribeResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;
import com.quavevex.reading.mvp.presenter.UserSubscribeResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * 显示用户订阅的某一类资源列表
 */
public class SubscribeResourceCategoryFragment extends BaseFragment2<UserSubscribeResourcePresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, UserSubscribeResourceContract.View {
    /**
     * 工具栏显示的分类标题
     */
    private String title;
    /**
     * 当前的资源类型
     */
    private int resourceType;

    /**
     * Filled by the component built in setupFragmentComponent and kept until onDestroy, which is
     * longer than the view lives.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;


    /**
     * Packs title and resourceType under the same keys that requireAndPreprocessArguments reads
     * back, so the fragment should be created here.
     */
    public static SubscribeResourceCategoryFragment newInstance(String title, int resourceType) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("resourceType", resourceType);
        SubscribeResourceCategoryFragment fragment = new SubscribeResourceCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserResourceCategoryComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_resource_subscribe_category, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are read first because the refresh below is keyed by resourceType, which stays
        // 0 until this runs.
        requireAndPreprocessArguments();
        initRecyclerView();
        presenter.refresh(resourceType);
    }

    /**
     * Relies on the bundle from newInstance: a missing title gives null, a missing resourceType
     * gives 0, and with no bundle at all getArguments() returns null and the first call on it
     * throws.
     */
    private void requireAndPreprocessArguments() {
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        resourceType = bundle.getInt("resourceType");

        tvToolbarTitle.setText(title);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        // Registers this fragment as the load-more callback for this recycler view, so reaching
        // the list end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Pull-to-refresh repeats the same presenter call that initData makes, for the same
     * resourceType.
     */
    @Override
    public void onRefresh() {
        presenter.refresh(resourceType);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore(resourceType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes each adapter item is a UserResourceItem with a non-null store; any other item
        // type throws ClassCastException, and a null store throws NullPointerException.
        UserResourceItem item = (UserResourceItem) adapter.getItem(position);
        BasePublisher store = item.getStore();

        me.yokeyword.fragmentation.h fragment = ResourceRouter.route(
                item.getResourceName(),
                item.getResourceId(),
                item.getResourceType(),
                store.getResourceId(),
                store.getResourceType(),
                item.getWebUrl());
        // The router can return null, and then the tap has no effect.
        if (fragment != null) {
            b((me.yokeyword.fragmentation.e) fragment);
        }
    }

    @OnClick(R.id.btn_toolbar_close)
    @Override
    public void onClick(View v) {
        H_();
    }

    @Override
    public Context getActivityContext() {
        return _mActivity;
    }

    @Override
    public <T extends BaseResource> void showResources(List<T> items) {
        // Replaces the whole list; for example, a list of 10 items refreshed with 3 items shows 3.
        adapter.setNewData(items);
    }

    @Override
    public <T extends BaseResource> void appendResources(List<T> items) {
        // Adds the page after the existing items; for example, 20 items plus a page of 10 gives
        // 30.
        adapter.addData(items);
    }

    @Override
    public void showErrorMessage(String message) {
        com.jess.arms.c.a_2.d(getContext(), message);
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Passing true hides the load-more footer once the presenter reports there is nothing more
        // to fetch.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreFail() {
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
    public void onDestroyView() {
        // The adapter and decoration survive the view, so the listeners and the decoration are
        // detached here to keep them from holding the old RecyclerView and this fragment.
        super.onDestroyView();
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
        // Dropped only now, after onDestroyView has already unhooked them from the view.
        this.itemDecoration = null;
        this.adapter = null;
    }
}
