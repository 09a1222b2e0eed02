/*
 * Shows a pull-to-refresh, paginated list of a column's free-article entries; start opens it with
 * the column's name and id as intent extras. initData reads those extras, which initView's title
 * and loadArticles' request need. loadArticles is the only request path. The first load and a
 * refresh ask from offset 0 and replace the shared articles list. A load-more asks from the
 * current list size and appends. Comparing the list size with the server's total tells the adapter
 * whether more pages remain, and SpacingDecoration reads the same list to find the last row.
 */
package com.galleza.hulu.column.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.network.api.ApiRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ArticleActivity;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.column.adapter.ColumnAdapter;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ColumnTryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The extras are keyed "columnName" and "columeId", and initData reads the same keys; renaming
     * only one side leaves the field null.
     */
    public static void start(Context context, String columnName, String columeId) {
        Intent intent = new Intent(context, ColumnTryActivity.class);
        intent.putExtra("columnName", columnName);
        intent.putExtra("columeId", columeId);
        context.startActivity(intent);
    }

    /**
     * These views are assigned by ColumnTryActivity_ViewBinding, which throws if any of the ids is
     * missing from the layout.
     */
    @BindView(R.id.tv_column_try_title)
    TextView tvColumnTryTitle;
    @BindView(R.id.rv_column_try)
    RecyclerView rvColumnTry;
    @BindView(R.id.srl_column_try)
    MySwipeRefreshLayout srlColumnTry;


    private ColumnAdapter adapter;
    /**
     * The adapter is given this same list instance; loadArticles changes it in place and then
     * notifies, and its size is the start offset of the next page.
     */
    private List<SimpleItem> articles;
    private String columnName;
    private String columnId;

    /**
     * Sent as take; with a total of 45, pages are requested at starts 0, 20 and 40.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Static, so these pixel sizes are computed once through DensityUtils.dp2px and shared by
     * every SpacingDecoration.
     */
    private static final int horizontalSpacing = DensityUtils.dp2px(10);
    private static final int verticalSpacing = DensityUtils.dp2px(16);

    @Override
    protected int getLayoutId() {
        return R.layout.act_column_try;
    }

    @Override
    protected void initData() {
        columnName = getIntent().getStringExtra("columnName");
        columnId = getIntent().getStringExtra("columeId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setBackEnabled(true);

        tvColumnTryTitle.setText("试读《" + columnName + "》");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvColumnTry.setLayoutManager(linearLayoutManager);

        SpacingDecoration decoration = new SpacingDecoration();
        rvColumnTry.addItemDecoration(decoration);
        articles = new ArrayList<>();
        // The adapter wraps the articles list itself, so later clear and addAll calls change what
        // it shows.
        adapter = new ColumnAdapter(articles);

        rvColumnTry.setAdapter(adapter);
        rvColumnTry.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleItem item = (SimpleItem) adapter.getItem(position);
                // The null check skips clicks for which the adapter returns no item.
                if (item != null) {
                    ArticleActivity.start(ColumnTryActivity.this, item);
                }
            }
        });

        adapter.setOnLoadMoreListener(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Ending load-more before any data arrives keeps load-more requests from firing on the
        // empty list; onSuccess re-enables it through loadMoreComplete when more pages remain.
        adapter.loadMoreEnd(true);

        // The spinner covers the first request, which loadData sends from offset 0.
        srlColumnTry.setRefreshing(true);
        srlColumnTry.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        loadArticles(0);
    }

    /**
     * start is the zero-based offset into the column's list, and take is PAGE_SIZE; a start of 0
     * marks a fresh load that replaces the list.
     */
    private void loadArticles(final int start) {
        ApiRequest.newRequest().action("columnArticles")
                .param("columnId", columnId)
                .param("start", start)
                .param("take", PAGE_SIZE)
                .param("isFree", 1)
                .callback(new ListRequestCallback<SimpleItem>(SimpleItem.class) {
                    @Override
                    public void onSuccess(List<SimpleItem> list, int total) {

                        srlColumnTry.setRefreshing(false);
                        // Only a fresh load clears, so a refresh drops the old rows before adding
                        // the first page, while a load-more appends.
                        if (start == 0) {
                            srlColumnTry.setRefreshing(false);
                            articles.clear();
                        }
                        articles.addAll(list);
                        if (articles.size() == 0) {
                            ToastUtils.show("没有试读文章");
                        }
                        // With a total of 45, pages of 20, 20 and 5 bring the size to 45 and
                        // loadMoreEnd stops further requests; at 20 or 40, loadMoreComplete lets
                        // the next scroll ask for more.
                        if (articles.size() == total) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // A full notify is used because the list was changed in place, possibly by
                        // a clear.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        srlColumnTry.setRefreshing(false);
                        // The load-more attempt is marked failed in the adapter, and the rows
                        // already loaded are kept.
                        adapter.loadMoreFail();
                    }
                }).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initMenu(menu);
        setMenuIconColor(R.color.black_title);
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // The current size is the next offset: with 40 rows loaded, the request asks from start
        // 40.
        loadArticles(articles.size());
    }

    @Override
    public void onRefresh() {
        loadArticles(0);
    }

    /**
     * An inner, non-static class, so it can read the activity's articles list to find the last
     * row.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);

            // Every row gets top, left and right spacing, so the gap between two rows is one
            // verticalSpacing.
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;

            // only the last item gets a bottom margin
            if (itemPosition == articles.size() - 1) {
                outRect.bottom = verticalSpacing;
            } else {
                outRect.bottom = 0;
            }
        }
    }
}
