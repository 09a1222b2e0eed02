/*
 * Lists sentences from the getSentences action in pages of PAGE_SIZE, with pull-to-refresh and
 * load-more on a quick adapter. loadPage is the only loader: a start of 0 replaces the list and
 * any other start appends to it. loadedCount, the running count of items received, is both the
 * next page's start and the test for the end of the list. Share and like buttons on each row
 * arrive as child clicks, and a like toggles on the server before the row is patched in place.
 */
package com.galleza.hulu.verse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.ListResponseCallback;
import com.galleza.hulu.common.net.RequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.like.SimpleLike;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.mine.adapter.MyLikeSentenceAdapter;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

import java.util.List;

/** Sentences picked from the articles, a page at a time; each can be liked or shared as a card. */
public class SentencesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Like type sent with every like request from this screen.
     */
    private static final int TYPE_SENTENCE = 3;
    private static final int PAGE_SIZE = 10;
    private MySwipeRefreshLayout refreshLayout;
    private MyLikeSentenceAdapter adapter;
    /**
     * Items received since the last start-0 load; reset by each refresh and used as the next
     * page's start.
     */
    private int loadedCount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SentencesActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_simple_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_simple_list_title)).setText(R.string.social_sentences);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.srl_simple_list);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_simple_list);
        adapter = new MyLikeSentenceAdapter(null);
        // Load-more is bound to the list, so reaching its end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are cast to SimpleLike, the adapter's item type.
                SimpleLike sentence = (SimpleLike) adapter.getItem(position);
                if (view.getId() == R.id.tv_sentence_share) {
                    SentencesShareActivity.start(SentencesActivity.this, sentence.getSummary(), sentence.getSourceName());
                } else if (view.getId() == R.id.tv_sentence_like) {
                    toggleLike(sentence, position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load shows the spinner by hand, since no pull started it.
        refreshLayout.setRefreshing(true);
        loadPage(0);
    }

    private void loadPage(final int start) {
        ApiRequest.create().action("getSentences").param("start", start).param("take", PAGE_SIZE).tag(requestTag)
                .callback(new ListResponseCallback<SimpleLike>(SimpleLike.class) {
                    @Override
                    public void onSuccess(List<SimpleLike> result, int total) {
                        refreshLayout.setRefreshing(false);
                        // Paging with PAGE_SIZE 10 and a total of 25: start 0 sets loadedCount to
                        // 10, start 10 raises it to 20, and start 20 adds 5 to reach 25. Since 25
                        // >= 25, load-more ends.
                        if (start == 0) {
                            adapter.setNewData(result);
                            loadedCount = result.size();
                        } else {
                            adapter.addData(result);
                            loadedCount += result.size();
                            // loadMoreComplete follows only a load-more request, so the first-page
                            // branch skips it.
                            adapter.loadMoreComplete();
                        }
                        if (loadedCount >= total) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        refreshLayout.setRefreshing(false);
                        // A failed first page keeps the current list. A failed later page marks
                        // load-more failed, so the adapter shows its failure footer.
                        if (start != 0) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(error.getMessage());
                    }
                }).execute();
    }

    private void toggleLike(final SimpleLike sentence, final int position) {
        // The new state is read from the row before the request. The row changes only after the
        // server accepts.
        final boolean liked = sentence.getIsLike() == 1;
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String message) {
                sentence.setIsLike(liked ? 0 : 1);
                // The count moves by one with the state: 7 likes on a liked sentence become 6
                // after unliking.
                sentence.setLikesCount(sentence.getLikesCount() + (liked ? -1 : 1));
                // Adapter positions count header views, so the header count is added to the data
                // position.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }

            @Override
            public void onFailure(ErrorMessage error) {
                ToastUtils.show(error.getMessage());
            }
        };
        if (liked) {
            ApiRequest.cancelLike(TYPE_SENTENCE, sentence.getArticleId(), callback);
        } else {
            ApiRequest.addLike(TYPE_SENTENCE, sentence.getArticleId(), callback);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from 0, which replaces the list and resets loadedCount.
        loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts right after the items already received.
        loadPage(loadedCount);
    }
}
