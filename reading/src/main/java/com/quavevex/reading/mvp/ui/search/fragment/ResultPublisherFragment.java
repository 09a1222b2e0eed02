/*
 * Lists publishers that match a search keyword in a pull-to-refresh list with paged loading,
 * acting as the view side of the search-results presenter, and lets the user follow or unfollow a
 * publisher from its row. Every load request goes to the presenter with the current keyword, which
 * comes from the arguments or from a keyword Message. A follow tap flips the publisher's follow
 * flag and marks it loading at once, records it in pendingFollows under the position sent to the
 * presenter, and onFollowSuccess or onFollowFailed later finds it there by that position to settle
 * or undo the change. Taps on a row, on its more link or on its embedded resources open a new
 * screen through the parent SearchResultFragment.
 */
package com.quavevex.reading.mvp.ui.search.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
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
import com.quavevex.reading.di.component.PublisherSearchComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.mvp.contract.SearchResultContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.presenter.SearchResultPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

/**
 * Must be hosted as a child of SearchResultFragment, because every navigation casts
 * getParentFragment() to that type.
 */
public class ResultPublisherFragment extends BaseFragment<SearchResultPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, SearchResultContract.SearchResultView {

    /**
     * Current search term, replaced by a keyword Message and sent with every load request.
     */
    private String keyword;

    // Publishers with a follow request in flight, keyed by the position sent to the presenter.
    private final SparseArray<SimplePublisher> pendingFollows = new SparseArray<>();

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    SupportRecyclerView recyclerView;

    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    /**
     * Added to the list in initViews; onDestroyView removes the first decoration, which is this
     * one unless another was added before it.
     */
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * Stores the keyword under the "keyword" key that initData reads; without these arguments
     * getArguments() is null and initData throws.
     */
    public static ResultPublisherFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        ResultPublisherFragment fragment = new ResultPublisherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Fills the adapter, layoutManager and itemDecoration fields, which initViews uses.
        PublisherSearchComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_with_refresh, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        keyword = getArguments().getString("keyword");

        initViews();

        // The first page is requested only after initViews, so results find the adapter attached.
        mPresenter.loadPublishers(keyword);
    }

    private void initViews() {

        swipeRefreshLayout.setOnRefreshListener(this);

        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        // Child-view taps, such as the follow button and the resource tiles, go to
        // onItemChildClick, while a tap on the row itself goes to onItemClick.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.showErrorState(R.drawable.ic_empty_common, getString(R.string.text_no_data_search));

    }

    /**
     * Only a Message whose what equals ArgsUtil.WHAT_KEYWORD is acted on; anything else is
     * ignored.
     */
    @Override
    public void setData(@Nullable Object data) {
        if (data instanceof Message) {

            Message event = (Message) data;

            // A message with what == 7 carries a new keyword to search for
            if (event.what == ArgsUtil.WHAT_KEYWORD) {

                // Set before onRefresh so that the reload uses the new term.
                keyword = ArgsUtil.getString(event);

                onRefresh();
            }

        }
    }

    @Override
    public void onRefresh() {
        // The same call serves the first load, pull-to-refresh and keyword changes, and restarts
        // from the first page.
        mPresenter.loadPublishers(keyword);
    }

    @Override
    public void onLoadMoreRequested() {

        mPresenter.loadMorePublishers(keyword);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast assumes a SimplePublisher at this position; the route uses only the publisher's
        // id and type.
        SimplePublisher publisher = (SimplePublisher) adapter.getItem(position);
        ((SearchResultFragment) getParentFragment()).start(ResourceRouter.route(publisher.getResourceId(), publisher.getResourceType()));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The header count is added to the reported position, and the sum is used both for getItem
        // and as the pendingFollows key; with one header a tap reported at 2 becomes 3, and with
        // no header the position is unchanged.
        if (adapter.getHeaderLayoutCount() > 0) {
            position += adapter.getHeaderLayoutCount();
        }

        switch (view.getId()) {
            case R.id.btn_publisher_follow:

                SimplePublisher publisher = (SimplePublisher) adapter.getItem(position);

                // 进行关注和取消关注操作
                if (!publisher.isLoading()) {

                    // A getIsFollow() value of 1 means followed; any other value counts as not
                    // followed.
                    boolean isFollowed = publisher.getIsFollow() == 1;

                    // Recorded before the presenter call so that the reply callbacks can find the
                    // publisher by the same position.
                    pendingFollows.put(position, publisher);

                    // Sends the state as it was before the tap, plus the position that keys
                    // pendingFollows.
                    mPresenter.toggleSubscription(isFollowed, publisher.getResourceId(), publisher.getResourceType(), position);

                    // The row changes before any reply: a flag of 1 becomes 0 and anything else
                    // becomes 1, and while loading is true further taps on this button are
                    // ignored.
                    publisher.setIsFollow(isFollowed ? 0 : 1);
                    publisher.setLoading(true);

                    adapter.notifyItemChanged(position);

                }

                break;

            case R.id.layout_publisher:
            case R.id.tv_resource_more:

                // The row body and its more link both open the publisher, using its id and type.
                SimplePublisher data = (SimplePublisher) adapter.getItem(position);

                /*跳转到发布者详情*/
                h to = ResourceRouter.route(data.getResourceId(), data.getResourceType());

                ((SearchResultFragment) getParentFragment()).start(to);

                break;

            case R.id.layout_resource_1:
            case R.id.layout_resource_2:
            case R.id.layout_resource_3:

                // Reads the SimpleResource kept as the tapped view's tag; the route uses its name,
                // id and type together with its store's id and type.
                SimpleResource resource = (SimpleResource) view.getTag();

                SimplePublisher resourceStore = resource.getStore();

                h ho = ResourceRouter.route(resource.getResourceName(),
                        resource.getResourceId(),
                        resource.getResourceType(),
                        resourceStore.getResourceId(),
                        resourceStore.getResourceType());

                ((SearchResultFragment) getParentFragment()).start(ho);

                break;

            case R.id.layout_resource_item_1:
            case R.id.layout_resource_item_2:
            case R.id.layout_resource_item_3:

                // These three ids carry a SimpleResourceItem as their tag instead, and the route
                // is built the same way from it and its store.
                SimpleResourceItem resourceItem = (SimpleResourceItem) view.getTag();

                SimplePublisher publisherStore = resourceItem.getStore();

                h hoo = ResourceRouter.route(resourceItem.getResourceName(),
                        resourceItem.getResourceId(),
                        resourceItem.getResourceType(),
                        publisherStore.getResourceId(),
                        publisherStore.getResourceType());

                ((SearchResultFragment) getParentFragment()).start(hoo);

                break;

        }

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
    public void setPublisherData(List<SupportPublisher> items) {
        // Replaces the whole list; footers are removed first so an end footer from an earlier
        // search is dropped and loadMoreEnd can add a new one.
        recyclerView.showContent();
        adapter.removeAllFooterView();
        adapter.setNewData(items);
    }

    @Override
    public void addPublisherData(List<SupportPublisher> items) {
        // Appends a later page and leaves footers and the list state as they are.
        adapter.addData(items);
    }

    @Override
    public void showEmptyView(String emptyTip) {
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

        // Adds the footer at most once, and only when the list has data: a first end call moves
        // the footer count from 0 to 1, and later calls skip.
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
    public void onFollowSuccess(boolean follow, int position) {

        // Reads the publisher and removes it from the map in one step; an unknown position returns
        // at once and changes nothing.
        SimplePublisher publisher = pendingFollows.get(position);
        pendingFollows.remove(position);
        if (publisher == null) {
            return;
        }

        publisher.setLoading(false);

        // indexOf looks the same object up again, because the data may have been replaced or
        // shifted since the tap; a publisher no longer in the list is left with only its loading
        // flag cleared.
        int index = adapter.getData().indexOf(publisher);
        if (index < 0) {
            return;
        }

        // Goes on only when the stored flag disagrees with the confirmed state, that is follow
        // true with a flag other than 1, or follow false with a flag of 1; for example, a tap on a
        // followed row sets the flag to 0, and a reply with follow false then returns here.
        if (!(follow && publisher.getIsFollow() != 1) &&
                !(!follow && publisher.getIsFollow() == 1)) {
            return;
        }

        publisher.setIsFollow(follow ? 1 : 0);

        // The header count is added back because notifyItemChanged takes an adapter position,
        // while indexOf returned a data index.
        adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());

    }

    @Override
    public void onFollowFailed(String msg, int position) {

        // The pending flag is cleared, the flag flipped on tap is restored, and the message is
        // shown as a toast.
        SimplePublisher publisher = pendingFollows.get(position);
        pendingFollows.remove(position);

        if (publisher != null) {
            publisher.setLoading(false);
            // Flipping the current flag undoes the flip made on tap, so 0 goes back to 1 and 1
            // back to 0.
            publisher.setIsFollow(publisher.getIsFollow() == 1 ? 0 : 1);

            // A publisher no longer in the list has its fields reset, but no row is notified.
            int index = adapter.getData().indexOf(publisher);
            if (index >= 0) {
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
            }
        }

        // The message goes out even when no pending publisher was found for this position.
        showMessage(msg);
    }

    @Override
    public void showMessage(@NonNull String msg) {
        com.jess.arms.c.a_2.d(mContext, msg);
    }

    @Override
    public void onDestroyView() {
        // Detaches listeners, layout manager, decoration and adapter from the old view, because
        // the injected objects live on until onDestroy.
        super.onDestroyView();

        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.release();
        recyclerView.setLayoutManager(null);
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        adapter.release(recyclerView);
        adapter.setOnLoadMoreListener(null, null);
        adapter.setOnItemClickListener(null);
        // The child-click listener is cleared as well, since only this fragment registers one.
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after onDestroyView in the lifecycle, so the teardown there can still use these
        // objects before they are dropped.
        adapter = null;
        layoutManager = null;
        itemDecoration = null;
    }

}
