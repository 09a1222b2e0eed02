/*
 * Lists one user's articles page by page inside the user's main page, and opens an article in
 * ReadActivity when it is tapped. initViews requests the first page directly, and load-more
 * requests continue from loadedCount. The loadData override reloads from 0 with refresh set. Only
 * refresh loads report back to a hosting UserMainActivity, through onRefreshSuccess or
 * onRefreshFail.
 */
package com.galleza.hulu.user.fragment;

import com.galleza.hulu.article.ui.ReadActivity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.user.adapter.ArticleAdapter;
import com.galleza.hulu.user.ui.UserMainActivity;

import java.util.List;

/**
 * 用户中心日記標籤内容列表
 */
public class UserMainDiaryFragment extends RefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView rvUserMain;

    private static final int PAGE_SIZE = 10;

    private String userId;
    /**
     * 5dp converted to pixels once; used both as the RecyclerView's side padding and as the
     * decoration's spacing unit.
     */
    private static final int dividerSpacing = DensityUtils.dp2px(5);

    private int loadedCount = 0;
    private static int totalCount;

    private ArticleAdapter adapter;

    public static UserMainDiaryFragment newInstance(String userId) {
        UserMainDiaryFragment fragment = new UserMainDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Starts with no data; the first loadArticles result supplies it through setNewData.
        adapter = new ArticleAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, rvUserMain);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvUserMain.setLayoutManager(manager);
        rvUserMain.addItemDecoration(new DiaryItemDecoration(dividerSpacing));
        // The side padding adds to the decoration's side offsets, so each item sits 5dp + 5dp =
        // 10dp in from the list's edges.
        rvUserMain.setPadding(dividerSpacing, 0, dividerSpacing, 0);
        rvUserMain.setAdapter(adapter);
        rvUserMain.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleArticle item = (SimpleArticle) adapter.getItem(position);
                ReadActivity.start(getContext(), item.getResourceId(), item.getArticleId(), item.getResourceType());
            }
        });
        // This first load passes refresh=false, so the host activity is not told of its outcome.
        loadArticles(false, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues at the number of articles already shown.
        loadArticles(false, loadedCount);
    }

    /**
     * 加载主页用户文章
     *
     * @param refresh 是否为刷新
     * @param start   加载开始位置
     */
    private void loadArticles(final boolean refresh, final int start) {
        // start=0 replaces the list and resets loadedCount; any other start appends the page and
        // adds its size to loadedCount. Once loadedCount is at least the server's total, load-more
        // ends: pages of 10, 10 and 4 against a total of 24 end it after the third page.
        ApiClient.getInstance().request("getUserArticles")
                .param("userId", userId)
                .param("start", start)
                .param("take", PAGE_SIZE)
                .callback(new ListResponseCallback<SimpleArticle>(SimpleArticle.class) {
                    @Override
                    public void onSuccess(List<SimpleArticle> items, int total) {
                        // The host hears of a refresh's success before the items are checked, so
                        // it is told even when items is null.
                        if (refresh && context instanceof UserMainActivity) {
                            ((UserMainActivity) context).onRefreshSuccess();
                        }

                        if (items != null) {
                            totalCount = total;

                            if (start == 0) {
                                adapter.setNewData(items);
                                loadedCount = items.size();
                            } else {
                                adapter.addData(items);
                                loadedCount += items.size();
                                adapter.loadMoreComplete();
                            }
                            if (loadedCount >= totalCount) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // Null items leave the list unchanged; for an append, load-more is
                            // ended so no further pages are requested.
                            Logger.d("NO DATA");
                            if (start != 0) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        if (refresh && context instanceof UserMainActivity) {
                            ((UserMainActivity) context).onRefreshFail(error.getMessage());
                        }

                        // A failed first page leaves the list as it was; only a failed append is
                        // reported to the adapter.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        }
                    }
                }).execute();
    }

    @Override
    public View getScrollableView() {
        return rvUserMain;
    }

    /**
     * Refresh entry point: reloads the first page with refresh=true, so the outcome is passed on
     * to UserMainActivity.
     */
    @Override
    public void loadData() {
        loadArticles(true, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    /**
     * Every item gets side offsets and a bottom offset of 2 × spacing. Position 0 also gets
     * a 2 × spacing top offset, e.g. 10dp when spacing is 5dp.
     */
    public class DiaryItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public DiaryItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = 2 * spacing;

            if (position == 0) {
                outRect.top = 2 * spacing;
            } else {
                outRect.top = 0;
            }
        }
    }
}
