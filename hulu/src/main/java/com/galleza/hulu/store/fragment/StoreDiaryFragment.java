/*
 * Lists one store's articles in a two-column staggered grid and pages them in from the
 * "getStoreArticles" API. initView builds the adapter and loads the first page with startId 0 and
 * no pull type, which replaces the list. Each load-more request sends lastStartId with "up" and
 * appends the page. lastStartId and totalCount are shared between loads: they decide where the
 * next page starts and when load-more stops.
 */
package com.galleza.hulu.store.fragment;

import com.galleza.hulu.article.ui.ReadActivity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.ScrollAbleFragment;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.user.adapter.ArticleAdapter;

import java.util.List;

/**
 * 杂志社文章
 */

public class StoreDiaryFragment extends ScrollAbleFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as "take", the number of articles asked for per request.
     */
    private static final int PAGE_SIZE = 10;
    private static final String PULL_UP = "up";
    private static final String PULL_DOWN = "down";

    /**
     * Used both for the per-item decoration and for the list's side padding.
     */
    private static final int ITEM_SPACING = DensityUtils.dpToPx(5);

    private String storeId;
    private ArticleAdapter adapter;
    /**
     * Holds the count of rows loaded so far, not an article id. After a first page of 10 it is 10,
     * so the next request asks from 10.
     */
    private long lastStartId;

    public static StoreDiaryFragment newInstance(String storeId) {
        StoreDiaryFragment fragment = new StoreDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // Reads the same "storeId" key that newInstance writes.
        storeId = savedInstanceState.getString("storeId");
    }

    @BindView(R.id.recyclerview)
    RecyclerView rvUserMain;
    /**
     * Server-reported total, compared with the loaded size to end paging.
     */
    private int totalCount = 0;

    @Override
    public View getScrollableView() {
        return rvUserMain;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter = new ArticleAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, rvUserMain);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvUserMain.setLayoutManager(layoutManager);
        rvUserMain.addItemDecoration(new ArticleSpacingDecoration(ITEM_SPACING));
        // With 5dp padding and 5dp left and right item offsets, the outer edges get 5+5 = 10dp and
        // the gap between columns gets 5+5 = 10dp, so all three are equal.
        rvUserMain.setPadding(ITEM_SPACING, 0, ITEM_SPACING, 0);
        rvUserMain.setAdapter(adapter);
        rvUserMain.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleArticle article = (SimpleArticle) adapter.getItem(position);
                ReadActivity.start(getContext(), article.getResourceId(), article.getArticleId(), article.getResourceType());
            }
        });

        // A null pull type sends the result to setNewData, so this first load replaces any data.
        loadArticles(0, null);
    }

    @Override
    public void onLoadMoreRequested() {
        loadArticles(lastStartId, PULL_UP);
    }

    private void loadArticles(long startId, final String pullType) {

        ApiClient.create().api("getStoreArticles")
                .param("storeId", storeId)
                .param("pullType", pullType)
                .param("startId", startId)
                .param("take", PAGE_SIZE)
                .callback(new ListResponseCallback<SimpleArticle>(SimpleArticle.class) {
                    @Override
                    public void onSuccess(List<SimpleArticle> result, int total) {
                        // A null result leaves the list untouched; a null page marks the load-more
                        // footer failed.
                        if (result != null) {
                            totalCount = total;
                            int count = result.size();
                            if (PULL_UP.equals(pullType)) {
                                adapter.addData(result);
                                adapter.loadMoreComplete();
                            } else {
                                // The first load skips loadMoreComplete because no load-more was
                                // pending.
                                adapter.setNewData(result);
                            }
                            // The next page starts after the rows shown so far.
                            lastStartId = adapter.getData().size();

                            // Example: a total of 23 gives sizes 10, 20 and 23, and the third page
                            // ends paging. A total of 0 with an empty first page ends it at once.
                            if (adapter.getData().size() >= totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            Logger.d("NO DATA");
                            if (PULL_UP.equals(pullType)) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        // Load-more is marked failed only when the adapter already reports items.
                        // A failed first load leaves the list empty.
                        if (adapter.getItemCount() != 0) {
                            adapter.loadMoreFail();
                        }
                    }
                }).execute();
    }


    /**
     * Gives every card side gaps and a bottom gap. Only the first two cards get a top gap, so the
     * edge above the first row matches the gaps between later rows.
     */
    public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ArticleSpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view with no adapter position (-1) falls into the else branch and gets no top gap.
            int position = parent.getChildAdapterPosition(view);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing * 2;
            // Positions 0 and 1 start the two columns. Their top gap of 2×spacing equals the
            // bottom gap, so every vertical gap is 10dp.
            if (position == 0 || position == 1) {
                outRect.top = spacing * 2;
            } else {
                outRect.top = 0;
            }

        }
    }

}
