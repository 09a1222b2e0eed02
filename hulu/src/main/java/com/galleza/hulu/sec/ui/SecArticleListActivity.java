/*
 * Lists assistant articles in a list with pull-to-refresh and load-more, plus a settings header
 * and an empty view whose type follows login, assistant and load state. initView builds the
 * adapter, header and empty view, and loadData starts the first page when the user's assistant is
 * open. loadArticles fetches each page, keyed by the id of the last shown item; a refresh replaces
 * the data and a load-more appends to it. The flags waitingForSettings and needsRefresh are set
 * before leaving for another screen and consumed in onResume to re-check the user's state.
 */
package com.galleza.hulu.sec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.sec.SecArticle;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.sec.adapter.SecArticleAdapter;
import com.galleza.hulu.sec.utils.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SecArticleListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, EmptyView.OnEmptyViewListener {

    /**
     * Sent as "take" with each page request.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.srl_sec_article_list)
    MySwipeRefreshLayout srlSecArticleList;
    @BindView(R.id.rv_sec_main)
    RecyclerView rvSecMain;
    /**
     * Set when the header opens the bind screen and cleared in onResume, which then re-reads the
     * bind state.
     */
    private boolean waitingForSettings;
    private View headerView;
    /**
     * A running count of loaded articles: it is set to the page size on refresh and grows with
     * each appended page, for example 10, then 10 + 4 = 14.
     */
    private int articleCount = 0;
    private ArrayList<SecArticle> articles;
    private SecArticleAdapter adapter;
    private EmptyView emptyView;
    /**
     * Set by onLoginRequired so that the next onResume re-evaluates the header and the empty view.
     */
    private boolean needsRefresh;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SecArticleListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sec_article_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupToolbar(R.id.tool_bar);
        showBackButton(true);

        emptyView = new EmptyView(this);
        emptyView.setEmptyViewClickListener(this);

        adapter = new SecArticleAdapter(articles);

        // Inflates against the RecyclerView's parent for its layout params without attaching it; a
        // click marks waitingForSettings before opening the bind screen.
        headerView = getLayoutInflater().inflate(R.layout.item_sec_setting, (ViewGroup) rvSecMain.getParent(), false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitingForSettings = true;
                SecBindActivity.start(SecArticleListActivity.this);
            }
        });
        // Must run after emptyView and headerView exist, since it sets the empty type and may add
        // the header.
        refreshAssistantState();

        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvSecMain.setLayoutManager(layoutManager);
        rvSecMain.setAdapter(adapter);

        rvSecMain.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's full data and the tapped position to the article screen.
                ArticleActivity.start(SecArticleListActivity.this, SecArticleListActivity.this.adapter.getData(), position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_sec_more:
                        SecArticle article = (SecArticle) adapter.getItem(position);
                        break;
                }
            }
        });
        srlSecArticleList.setOnRefreshListener(this);
    }

    /**
     * A logged-out user gets empty type 1. A logged-in user whose assistant is not open gets type
     * 2, and one whose assistant is not bound gets the header. Nothing is reset when these
     * conditions are met, so earlier types and the header stay as they were.
     */
    private void refreshAssistantState() {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getUser().getIsOpenAssistant() != 1) {
                emptyView.setType(2);
            }
            if (UserManager.getInstance().getUser().getIsBindAssistant() != 1) {
                setHeaderVisible(false);
            }
        } else {
            emptyView.setType(1);

        }
    }

    // The settings header is shown while the assistant is not bound
    private void setHeaderVisible(boolean visible) {
        // Passing false adds the header only if none exists, which avoids duplicates across
        // repeated checks; passing true removes every header.
        if (!visible) {
            if (adapter.getHeaderLayoutCount() == 0) {

                adapter.addHeaderView(headerView);
            }
        } else {

            adapter.removeAllHeaderView();
        }
    }


    @Override
    protected void loadData() {
        // Only an open assistant triggers the first page. The spinner is started by hand because
        // setRefreshing does not fire onRefresh.
        if (UserManager.getInstance().getUser().getIsOpenAssistant() == 1) {
            loadArticles(null, true);
            srlSecArticleList.setRefreshing(true);
        }
    }

    /**
     * A null startId requests the first page; otherwise the request pulls "up" from that id,
     * PAGE_SIZE items at a time. refresh chooses between replacing and appending, and decides how
     * errors and empty pages are shown.
     */
    private void loadArticles(final String startId, final boolean refresh) {
        ApiRequest.getInstance().api("assistantArticles")
                .param("pullType", "up").param("startId", startId).param("take", PAGE_SIZE)
                .callback(new ListRequestCallback<SecArticle>(SecArticle.class) {

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // A failed load-more marks the adapter's footer as failed; a failed
                        // refresh stops the spinner and shows empty type 4.
                        if (!refresh) {
                            adapter.loadMoreFail();
                        } else {
                            srlSecArticleList.setRefreshing(false);
                            emptyView.setType(4);
                            adapter.isUseEmpty(true);
                        }
                    }

                    @Override
                    public void onSuccess(List<SecArticle> articles, int total) {
                        if (articles != null && articles.size() > 0) {
                            adapter.isUseEmpty(false);
                            if (refresh) {
                                adapter.setNewData(articles);
                                articleCount = articles.size();
                            } else {
                                adapter.addData(articles);
                                articleCount = articleCount + articles.size();
                                adapter.loadMoreComplete();
                            }
                            // A total of zero ends paging even when this page had items; for
                            // example, a page of 4 with total 0 stops further load-more requests.
                            if (total == 0) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // An empty refresh shows empty type 3 only when the assistant is
                            // bound; otherwise the empty view is hidden so that the settings
                            // header stands alone.
                            if (!refresh) {
                                adapter.loadMoreEnd();
                            } else {
                                if (UserManager.getInstance().getUser().getIsBindAssistant() == 1) {
                                    emptyView.setType(3);
                                    adapter.isUseEmpty(true);
                                } else {
                                    adapter.isUseEmpty(false);
                                }
                            }
                            Logger.d((Object) "NO DATA");
                        }
                        // Runs after every success, so the spinner stops on both the refresh path
                        // and the load-more path.
                        if (srlSecArticleList.isRefreshing()) {
                            srlSecArticleList.setRefreshing(false);
                        }
                    }
                })
                .execute();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each flag is cleared before it is acted on, so each trip to another screen triggers one
        // re-check.
        if (needsRefresh) {
            needsRefresh = false;
            refreshAssistantState();
        }

        if (waitingForSettings) {
            waitingForSettings = false;
            // If the assistant is now bound, the header is removed and the first page reloaded; if
            // not, the header is kept or added.
            boolean bound = UserManager.getInstance().getUser().getIsBindAssistant() == 1;
            setHeaderVisible(bound);
            if (bound) {
                loadArticles(null, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Refresh is refused when the user is logged out or the assistant is closed, and the
        // spinner is stopped at once so it does not keep spinning.
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getUser().getIsOpenAssistant() != 1) {
            srlSecArticleList.setRefreshing(false);
            return;
        }
        loadArticles(null, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // With no loaded items there is no last id to page from, so the request is skipped.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }

        loadArticles(adapter.getData().get(adapter.getData().size() - 1).getId(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting_menu:
                SecHelpActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The empty view's retry restarts the first page with the spinner showing.
     */
    public void onReload() {
        srlSecArticleList.setRefreshing(true);
        loadArticles(null, true);
    }

    @Override
    public void onLoginRequired() {
        needsRefresh = true;
    }

    /**
     * Once the assistant is opened from the empty view, the empty view is hidden and the first
     * page reloaded.
     */
    @Override
    public void onAssistantOpened(String message) {
        ToastUtils.show(message);
        adapter.isUseEmpty(false);
        loadArticles(null, true);
        srlSecArticleList.setRefreshing(true);
    }

    @Override
    public void onAssistantError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
