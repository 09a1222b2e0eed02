/*
 * Lists the articles the user has liked as a paged list with pull-to-refresh and infinite scroll.
 * Tapping an article opens it in the reader. Tapping the controls inside a row opens the collect,
 * report or share dialogs, starts a chat with the author, or toggles the like. Pages come from
 * loadArticles: offset 0 replaces the list, and any other offset appends to it. loadedCount serves
 * both as the item count and as the next offset. toggleLike changes the liked state on the server
 * and then copies the result into the adapter's item and the button's selected state.
 */
package com.galleza.hulu.mine.fragment;

import com.galleza.hulu.article.ui.ReadActivity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.decoration.SpaceItemDecoration;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleLikeApi;
import com.galleza.hulu.common.dialog.DialogFolderList;
import com.galleza.hulu.common.dialog.DialogResourceReport;
import com.galleza.hulu.common.dialog.DialogShareResource;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.im.util.ChatUtil;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.ArticleListAdapter;

import java.util.List;

public class PraiseArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Every request from this fragment is tagged with this value, and onDestroy cancels pending
     * requests by the same value.
     */
    public static final String TAG = "PraiseArticleFragment";

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvStoreResource;

    private List<SimpleArticle> articles;
    private ArticleListAdapter articleAdapter;

    private static final int PAGE_SIZE = 10;
    /**
     * Because this field is static, all instances of this fragment class share one total, and each
     * new response overwrites it.
     */
    private static int totalCount;
    /**
     * Holds how many articles the list currently has, which is also the offset passed for the next
     * page.
     */
    private int loadedCount = 0;

    public static PraiseArticleFragment newInstance() {

        return new PraiseArticleFragment();
    }

    @Override
    protected void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        articleAdapter = new ArticleListAdapter(articles);
        articleAdapter.openLoadAnimation();
        // Registering the listener with the RecyclerView lets the adapter call onLoadMoreRequested
        // when the user scrolls to the bottom.
        articleAdapter.setOnLoadMoreListener(this, rvStoreResource);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvStoreResource.setLayoutManager(linearLayoutManager);
        rvStoreResource.setAdapter(articleAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 10, 0, 0);
        rvStoreResource.addItemDecoration(spaceItemDecoration);

        rvStoreResource.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleArticle sa = (SimpleArticle) adapter.getItem(position);
                // Opens the reader with the resource id, article id and resource type taken from
                // the tapped row's item.
                ReadActivity.start(PraiseArticleFragment.this.context, sa.getResourceId(), sa.getArticleId(), sa.getResourceType());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                SimpleArticle article = (SimpleArticle) adapter.getItem(position);
                // Stops here if the adapter has no item at this position.
                if (article == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.iv_main_article_collect:
                        // Each dialog below is shown through the context's support fragment
                        // manager. This relies on the context being a FragmentActivity; any other
                        // context makes the cast throw.
                        DialogFolderList.newInstance(article.getArticleId(), article.getCoverImage())
                                .setOutCancel(true).show(((FragmentActivity) PraiseArticleFragment.this.context).getSupportFragmentManager());
                        break;
                    case R.id.iv_main_article_message:
                        // The chat is only started when the article has a creator; otherwise the
                        // tap does nothing.
                        if (article.getCreator() != null) {
                            ChatUtil.startChat(PraiseArticleFragment.this.context, article.getCreator().getUserId());
                        }
                        break;
                    case R.id.iv_main_article_more:
                        // Opens the report dialog with 0 as its argument, independent of which
                        // article was tapped.
                        DialogResourceReport.newInstance(0).setOutCancel(true)
                                .show(((FragmentActivity) PraiseArticleFragment.this.context).getSupportFragmentManager());
                        break;
                    case R.id.iv_main_article_praise:

                        // Passes the tapped child view along, so its enabled and selected states
                        // can reflect the like request.
                        toggleLike(adapter, view, position);
                        break;
                    case R.id.iv_main_article_share:
                        DialogShareResource.newInstance(article.getWebUrl(), article.getTitle(), article.getSummary(),
                                article.getCoverImage(), article.getResourceId(), article.getResourceType(),article.getIsFree()).setOutCancel(true)
                                .show(((FragmentActivity) PraiseArticleFragment.this.context).getSupportFragmentManager());

                        break;
                    default:
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        loadArticles(0);
        // Turns on the refresh spinner for the first load; the start-0 branches of both onSuccess
        // and onError clear it.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void loadArticles(final int start) {
        ApiRequest apiRequest = ApiClient.getInstance().request("getLikeArticles");
        apiRequest.param("start", start).param("take", PAGE_SIZE).tag((Object) TAG)
                .callback(new ListResponseCallback<SimpleArticle>(SimpleArticle.class) {
                    @Override
                    public void onSuccess(List<SimpleArticle> data, int total) {
                        if (data != null) {
                            totalCount = total;
                            // Offset 0 is a first load or a refresh: the list is replaced and the
                            // count restarts at this page's size.
                            if (start == 0) {
                                swipeRefreshLayout.setRefreshing(false);
                                articleAdapter.setNewData(data);
                                loadedCount = data.size();
                            } else {
                                articleAdapter.addData(data);
                                loadedCount += data.size();
                                articleAdapter.loadMoreComplete();
                            }
                            // Example: with total 12, the first page brings loadedCount to 10, and
                            // the second page adds 2, making 12 ≥ 12, so load-more is switched
                            // off.
                            if (loadedCount >= totalCount) {
                                articleAdapter.loadMoreEnd();
                            }
                        } else {
                            // Null data leaves the list and the count unchanged, clears a running
                            // refresh spinner and ends a pending load-more.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (start != 0) {
                                articleAdapter.loadMoreEnd();
                            }
                            Logger.d("NO DATA", new Object[0]);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // A failed next page marks the load-more footer as failed and keeps the
                        // current items; a failed first load or refresh only stops the spinner.
                        if (start != 0) {
                            articleAdapter.loadMoreFail();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page that begins just after the last loaded article.
        loadArticles(loadedCount);
    }

    @Override
    public void onRefresh() {
        loadArticles(0);
    }

    /**
     * Sends an unlike when the item's isLike is 1, and a like for any other value. Both paths
     * follow the same steps.
     */
    private void toggleLike(final BaseQuickAdapter adapter, final View view, final int itemPosition) {
        SimpleArticle item = (SimpleArticle) adapter.getItem(itemPosition);
        if (item.getIsLike() == 1) {
            // The leading 3 is passed unchanged to the like API, as are the item's resource id,
            // resource type and article id.
            ArticleLikeApi.unlike(3, item.getResourceId(), item.getResourceType(),
                    item.getArticleId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    // Disables the button while the request is in flight, so repeated taps cannot
                    // send overlapping requests for the same row.
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String data) {
                    ((SimpleArticle) adapter.getData().get(itemPosition)).setIsLike(0);
                    view.setEnabled(true);
                    view.setSelected(false);
                }

                @Override
                public void onError(ErrorMessage error) {
                    // On failure, the message is shown and the button is re-enabled, while its
                    // selected state and the item's isLike are left unchanged.
                    ToastUtils.show(error.getMessage());
                    view.setEnabled(true);
                }
            });
        } else {
            ArticleLikeApi.like(3, item.getResourceId(), item.getResourceType(),
                    item.getArticleId(), new ApiCallback<String>() {
                        @Override
                        public void onStart() {
                            view.setEnabled(false);
                        }

                        @Override
                        public void onSuccess(String data) {
                            ((SimpleArticle) adapter.getData().get(itemPosition)).setIsLike(1);
                            view.setEnabled(true);
                            // Marks the button as selected so it shows the liked state, matching
                            // the isLike of 1 just stored.
                            view.setSelected(true);
                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            ToastUtils.show(error.getMessage());
                            view.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancel((Object) TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_with_refresh;
    }
}
