/*
 * Shows one column's articles in a list with pull-to-refresh and paging. initData reads the column
 * and publisher arguments, wires up the list, then asks the injected presenter for the first page.
 * Pull-to-refresh asks for the first page again, and scrolling near the end asks for the next one.
 * The presenter answers through the view methods, which replace or append rows, set the adapter's
 * load-more state and show or hide the spinner. Tapping an article asks the router for a
 * destination and starts it through the grandparent fragment.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.PublisherResourceComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.contract.PublisherResourceContract;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;
import com.quavevex.reading.mvp.presenter.PublisherResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;

/**
 * 专栏文章
 */
public class ColumnArticleFragment extends BaseFragment<PublisherResourcePresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PublisherResourceContract.PublisherResourceView {

    @Inject
    @Named("Article")
    SupportQuickAdapter articleAdapter;

    @Inject
    @Named("Article")
    RecyclerView.ItemDecoration itemDecoration;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private String columnId;
    private String publisherId;
    private int publisherType;

    /**
     * The values go into the arguments Bundle under the same keys that initData reads back, so
     * they survive the system recreating the fragment.
     */
    public static ColumnArticleFragment newInstance(String columnId,String publisherId,int publisherType) {
        ColumnArticleFragment fragment = new ColumnArticleFragment();
        Bundle args = new Bundle();
        args.putString("columnId", columnId);
        args.putString("publisherId", publisherId);
        args.putInt("publisherType", publisherType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injection must happen before initData, because initView and the first load use the
        // injected adapter, decoration and presenter.
        PublisherResourceComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_with_refresh, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, both ids stay null and publisherType stays 0, and the first-page
        // request is still made with a null column id.
        if (bundle != null){
            columnId = bundle.getString("columnId");
            publisherId = bundle.getString("publisherId");
            publisherType = bundle.getInt("publisherType");
        }
        // The list is wired before the first load so the adapter and its load-more listener are in
        // place when the data arrives.
        initView();
        presenter.loadColumnFirstPage(columnId);
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        articleAdapter.openLoadAnimation();
        // Passing recyclerView lets the adapter follow scrolling and call onLoadMoreRequested as
        // the end of the list comes near.
        articleAdapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        recyclerView.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener(this);
        articleAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh reuses the initial first-page request, and its result arrives through
        // showNewData, which replaces the rows already shown.
        presenter.loadColumnFirstPage(columnId);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadColumnNextPage(columnId);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item at the tapped position is cast to SimpleResourceItem to get the
        // resource id for the router.
        SimpleResourceItem resource = (SimpleResourceItem) adapter.getItem(position);
        h startTo = ResourceRouter.newArticleFragment(resource.getResourceId(),publisherId,publisherType);
        // When the router returns null, the tap does nothing.
        if (null!=startTo){
            // The destination is started through the fragment two levels up. Any exception thrown
            // while reaching that fragment or starting the destination is logged with Timber, and
            // the tap is dropped.
            try {
                ((h)getParentFragment().getParentFragment()).b(startTo);
            }catch (Exception e){
                timber.log.Timber.e(e.getMessage());
            }
        }
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    /**
     * These three map the presenter's paging outcome onto the adapter: this page is done and more
     * may follow, there is nothing more to load, or the load failed.
     */
    @Override
    public void onLoadMoreComplete() {
        articleAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        articleAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        articleAdapter.loadMoreFail();
    }

    @Override
    public void showNewData(List<ResourceItemComment> list) {
        // setNewData replaces the whole list after a first-page load, while addData appends each
        // following page.
        articleAdapter.setNewData(list);
    }

    @Override
    public void showMoreData(List<ResourceItemComment> list) {
        articleAdapter.addData(list);
    }

    @Override
    public void showLoading() {
        // The refresh spinner serves as the loading indicator for every request, including paging.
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
        super.onDestroyView();
        // The adapter and decoration are fields that outlive the view, so listeners, the layout
        // manager and the decoration are detached here to drop their references to the old
        // RecyclerView and to this fragment.
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.setLayoutManager(null);
        recyclerView.removeItemDecoration(itemDecoration);
        articleAdapter.release(recyclerView);
        articleAdapter.setOnLoadMoreListener(null,null);
        articleAdapter.setOnItemClickListener(null);
        articleAdapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are released only when the fragment itself is destroyed, after
        // onDestroyView has already detached them from the view.
        articleAdapter = null;
        itemDecoration = null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
