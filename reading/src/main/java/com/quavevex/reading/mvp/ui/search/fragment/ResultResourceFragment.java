/*
 * Shows search results for one resource type in a pull-to-refresh list with paged loading, acting
 * as the view side of the search-results presenter. newInstance stores the keyword and the
 * resource type; initData reads both, wires the list, and asks the presenter for the first page of
 * that type. Pull-to-refresh, a keyword Message and load-more call the presenter again with the
 * current keyword and the same resource type, and the contract callbacks replace or append adapter
 * data and set the list state. A tapped result opens its resource through the parent
 * SearchResultFragment.
 */
package com.quavevex.reading.mvp.ui.search.fragment;

import android.annotation.SuppressLint;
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
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ResourceSearchComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.mvp.contract.SearchResultContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.presenter.SearchResultPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * Must be hosted as a child of SearchResultFragment, because item clicks cast getParentFragment()
 * to that type.
 */
public class ResultResourceFragment extends BaseFragment<SearchResultPresenter> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener
        , SearchResultContract.SearchResultView {

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;

    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    /**
     * Added in initViews and removed in onDestroyView as the list's first decoration.
     */
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    private String keyword;
    /**
     * Read once from the arguments and never changed afterward: setData replaces only the keyword,
     * so every request stays on this type.
     */
    private int resourceType;

    /**
     * initData reads both keys back; a fragment built without these arguments gets null from
     * getArguments() and initData throws.
     */
    public static ResultResourceFragment newInstance(String keyword, int resourceType) {

        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("resourceType", resourceType);

        ResultResourceFragment fragment = new ResultResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Fills the adapter, layoutManager and itemDecoration fields that initViews uses.
        ResourceSearchComponent.builder().appComponent(appComponent).view(this).build().inject(this);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result_resource, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();

        keyword = args.getString("keyword");
        // Bundle.getInt returns 0 if the key is absent, so a bundle that has a keyword but no type
        // searches with type 0.
        resourceType = args.getInt("resourceType");

        initViews();

        // Called only after initViews, so the first results find the adapter attached.
        mPresenter.searchByType(keyword, resourceType);

    }

    private void initViews() {

        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Passing recyclerView lets the adapter follow scrolling and call onLoadMoreRequested as
        // the end of the list comes near.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.showErrorState(R.drawable.ic_empty_common, getString(R.string.text_no_data_search));

    }

    /**
     * Only a Message whose what equals ArgsUtil.WHAT_KEYWORD is acted on; other data is ignored.
     */
    @Override
    public void setData(@Nullable Object data) {
        if (data instanceof Message) {

            Message event = (Message) data;

            // A message with what == 7 carries a new keyword to search for
            if (event.what == ArgsUtil.WHAT_KEYWORD) {

                // Replaced before onRefresh so that the reload searches for the new term with the
                // same resource type.
                keyword = ArgsUtil.getString(event);

                onRefresh();
            }

        }
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page for the current keyword and the fixed type.
        mPresenter.searchByType(keyword, resourceType);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page of the same keyword and type.
        mPresenter.loadNextPageByType(keyword, resourceType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast assumes a SimpleResource at this position; its store supplies the publisher id
        // and type for the route.
        SimpleResource resource = (SimpleResource) adapter.getItem(position);
        BasePublisher publisher = resource.getStore();
        h target;

        target = ResourceRouter.route(resource.getResourceName(),
                resource.getResourceId(),
                resource.getResourceType(),
                publisher.getResourceId(),
                publisher.getResourceType());

        ((SearchResultFragment) getParentFragment()).start(target);

    }

    /**
     * The body is empty, so any click routed here has no effect.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showLoadingView(String loadingTip) {
        // loadingTip is not used; only the list's loading state is shown.
        recyclerView.showLoadingState();
    }

    @Override
    public <T extends BaseResource> void setResourceData(List<T> items) {
        // Replaces the whole list; footers are removed first so that loadMoreEnd can add one for
        // the new result set.
        recyclerView.showContent();
        adapter.removeAllFooterView();
        adapter.setNewData(items);
    }

    @Override
    public <T extends BaseResource> void addResourceData(List<T> items) {
        // Appends a later page after the existing items without touching footers.
        adapter.addData(items);
    }

    @Override
    public void showEmptyView(String emptyTip) {
        // emptyTip is not used; the list switches to its own empty state.
        recyclerView.showEmptyState();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {

        // The argument true asks the adapter to hide its load-more end view.
        adapter.loadMoreEnd(true);

        // The footer is added only when the list has data and none is present yet, so repeated end
        // calls add one footer, and an empty result gets none.
        if (adapter.getData().size() > 0 && adapter.getFooterLayoutCount() == 0) {

            @SuppressLint("InflateParams") View footer = getLayoutInflater()
                    .inflate(R.layout.view_footer_search_provider, null);

            adapter.addFooterView(footer);

        }

    }

    @Override
    public void loadMoreFail() {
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
    public void showMessage(@NonNull String msg) {
        // Uses getContext(), which is null once the fragment is detached.
        com.jess.arms.c.a_2.d(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        // Detaches listeners, layout manager, decoration and adapter from the old view, since the
        // injected objects outlive it until onDestroy.
        super.onDestroyView();

        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.release();
        recyclerView.setLayoutManager(null);
        if (recyclerView.getItemDecorationCount() != 0) {
            // Removes only the first decoration, which is itemDecoration unless another was added
            // before it.
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView in the fragment lifecycle, so these references are dropped only
        // after the teardown that uses them.
        super.onDestroy();

        adapter = null;
        layoutManager = null;
        itemDecoration = null;

    }

}
