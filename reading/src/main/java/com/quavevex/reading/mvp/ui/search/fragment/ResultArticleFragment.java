/*
 * Shows article search results for one keyword in a pull-to-refresh list with paged loading,
 * acting as the view side of the search-results presenter. initData reads the keyword from the
 * arguments set by newInstance, wires the list and adapter, then asks the presenter for the first
 * page. Pull-to-refresh, a keyword Message passed to setData, and load-more all call the presenter
 * again with the current keyword. The presenter answers through the contract callbacks, which
 * replace or append adapter data and switch the list between loading, empty, content and end
 * states. A tapped result either opens a new screen through the parent SearchResultFragment or
 * hands that parent a new keyword.
 */
package com.quavevex.reading.mvp.ui.search.fragment;

import android.annotation.SuppressLint;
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
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ArticleSearchComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.mvp.contract.SearchResultContract;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.SearchResultPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * Must be hosted as a child of SearchResultFragment, because item clicks cast getParentFragment()
 * to that type and any other parent would throw ClassCastException.
 */
public class ResultArticleFragment extends BaseFragment<SearchResultPresenter> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SearchResultContract.SearchResultView {

    /**
     * Assigned by ResultArticleFragment_ViewBinding from the view with this id, and set back to
     * null by its unbind.
     */
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;

    /**
     * Filled by the component built in setupFragmentComponent; the list uses it until
     * onDestroyView detaches it, and onDestroy drops the reference.
     */
    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;

    /**
     * Current search term: set from the arguments, replaced by a keyword Message, and sent with
     * every load request so that refresh and paging stay on the same search.
     */
    private String keyword;

    /**
     * Stores the keyword under the "keyword" key that initData reads back; a fragment created
     * without these arguments gets null from getArguments(), and initData would then throw.
     */
    public static ResultArticleFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        ResultArticleFragment fragment = new ResultArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Fills the @Inject fields with this fragment as the view, so initViews depends on this
        // having run before it.
        ArticleSearchComponent.builder().appComponent(appComponent).view(this).build().inject(this);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_search_result_resource, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        keyword = getArguments().getString("keyword");

        // The list is wired before the first request so that results sent back by the presenter
        // find the adapter already attached.
        initViews();

        mPresenter.loadSearchResults(keyword);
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
        recyclerView.showErrorState(R.drawable.ic_empty_common, getString(R.string.text_no_data_search));

    }

    /**
     * Acts only on a Message whose what equals ArgsUtil.WHAT_KEYWORD; any other object or what
     * value is ignored.
     */
    @Override
    public void setData(@Nullable Object data) {

        if (data instanceof Message) {

            Message event = (Message) data;

            // A message with what == 7 carries a new keyword to search for
            if (event.what == ArgsUtil.WHAT_KEYWORD) {

                // The keyword is replaced before onRefresh, so the reload searches for the new
                // term and not the old one.
                keyword = ArgsUtil.getString(event);

                onRefresh();
            }

        }
    }

    /**
     * Restarts from the first page; the same presenter call serves the first load, pull-to-refresh
     * and keyword changes.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadSearchResults(keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the current keyword, so a page requested after a keyword change continues the new
        // search.
        mPresenter.loadMoreResources(keyword);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast assumes every item in this adapter is a SimpleResourceItem; any other item type
        // would throw ClassCastException.
        SimpleResourceItem resourceData = (SimpleResourceItem) adapter.getItem(position);

        // Template type 0 opens the article, types 3 and 4 search for the item's name
        if (resourceData.getTemplateType() == 0 && !TextUtils.isEmpty(resourceData.getResourceId())) {

            BasePublisher publisher = resourceData.getStore();

            // The action is reported to the presenter, with the keyword that produced the result,
            // before navigation starts.
            mPresenter.submitAction(keyword, resourceData.getResourceId());

            // The destination is built from the article id plus the id and type of the publisher
            // taken from the item's store.
            h to = ResourceRouter.newArticleFragment(resourceData.getResourceId(), publisher.getResourceId(), publisher.getResourceType());

            ((SearchResultFragment) getParentFragment()).start(to);

        } else if (resourceData.getTemplateType() == 3 ||
                resourceData.getTemplateType() == 4) {

            // An item of type 3 or 4 with an empty name does nothing, and template types other
            // than 0, 3 and 4 are ignored.
            String title = resourceData.getResourceName();

            if (!TextUtils.isEmpty(title)) {
                ((SearchResultFragment) getParentFragment()).updateKeyword(title);
            }

        }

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
        // Replaces the whole list for a new first page; footers are removed first so the
        // end-of-results footer from an earlier search is not carried over and loadMoreEnd can add
        // it again.
        recyclerView.showContent();
        adapter.removeAllFooterView();
        adapter.setNewData(items);
    }

    @Override
    public <T extends BaseResource> void addResourceData(List<T> items) {
        // Appends a later page after the existing items and leaves footers and the list state as
        // they are.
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

        // The footer is added at most once per result set: with 20 items and no footer the count
        // goes from 0 to 1, a second end call sees 1 and skips, and an empty result never gets
        // one.
        if (adapter.getData().size() > 0 && adapter.getFooterLayoutCount() == 0) {

            // Inflated with a null parent, which the SuppressLint accepts, because addFooterView
            // attaches the view to the adapter's footer layout.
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
        // Uses getContext(), which returns null once the fragment is detached from its host.
        com.jess.arms.c.a_2.d(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first; then everything tied to the old view or to this fragment
        // is detached, since the injected adapter and layout manager live on until onDestroy.
        super.onDestroyView();

        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.release();
        recyclerView.setLayoutManager(null);
        // Removes at most the first decoration; this fragment adds none itself.
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        // The listeners are cleared after release so the adapter holds no reference to this
        // fragment or to the old RecyclerView.
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDestroy follows onDestroyView in the fragment lifecycle, so these objects are nulled
        // only after the teardown that still uses them.
        adapter = null;
        layoutManager = null;
    }

}
