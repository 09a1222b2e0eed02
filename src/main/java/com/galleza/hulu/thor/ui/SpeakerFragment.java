/*
 * Shows an article as a list of paragraphs for speech reading, loaded by id through the article
 * request. setArticle stores the id and title and calls loadArticle. loadArticle skips empty or
 * already loaded ids, clears the list and sends the request. The callbacks drop responses for an
 * id that is no longer current and fill the adapter with the paragraphs from ArticleSpeechParser.
 * setArticle uses the adapter, so it must run after initData has built it.
 */
package com.galleza.hulu.thor.ui;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.network.api.ApiClient;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.thor.adapter.SpeakerAdapter;
import com.galleza.hulu.thor.util.ArticleSpeechParser;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @desc：播读模式-列表模式
 */
public class SpeakerFragment extends BaseFragment {
    /**
     * Pixel sizes computed once when the class loads. SpeakerSpacingDecoration uses them for the
     * first row's top, the gap above later rows and the last row's bottom.
     */
    private static final int PADDING_TOP = DensityUtils.dp2px(18);
    private static final int PADDING_SMALL = DensityUtils.dp2px(6);
    private static final int PADDING_BOTTOM = DensityUtils.dp2px(56);

    @BindView(R.id.conversation_rv_view)
    RecyclerView conversationRvView;

    private SpeakerAdapter adapter;
    private HintView hintView;
    private String articleId;
    /**
     * Id most recently requested or loaded, used to skip duplicate loads. It is reset to null on
     * error so the same id can be tried again.
     */
    private String loadedArticleId;
    private String[] paragraphs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        loadArticle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        conversationRvView.setLayoutManager(layoutManager);
        conversationRvView.addItemDecoration(new SpeakerSpacingDecoration());

        adapter = new SpeakerAdapter(new ArrayList<>());
        conversationRvView.setAdapter(adapter);

        hintView = new HintView(getContext());
        hintView.setHintModal(HintModal.EMPTY);
        adapter.setEmptyView(hintView);
    }

    public void loadArticle() {
        if (TextUtils.isEmpty(articleId) || articleId.equals(loadedArticleId)
                ) {
            return;
        }
        loadedArticleId = articleId;
        // Captured so an error arriving for an older request can be told apart from the current
        // one.
        final String requestedArticleId = articleId;
        hintView.setIsShow(false);
        // Hides the hint and clears old paragraphs while the request runs.
        adapter.setNewData(new ArrayList<>());
        ApiClient.builder().api("article")
                .param(articleId)
                .callback(new ObjectCallback<SimpleArticle>(SimpleArticle.class) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        if (!requestedArticleId.equals(articleId)) {
                            return;
                        }
                        hintView.setIsShow(true);
                        // 获取article出错
                        loadedArticleId = null;
                    }

                    @Override
                    public void onSuccess(SimpleArticle article) {
                        // The response's id is recorded before the check, so a success for an id
                        // that is no longer current is dropped after recording it.
                        loadedArticleId = article.getArticleId();
                        if (!articleId.equals(loadedArticleId)) {
                            // 异步请求回来后 查看下是不是 还是转过来的
                            return;
                        }
                        paragraphs = ArticleSpeechParser.parse(article);
                        // A null parse becomes an empty array, so the adapter receives an empty
                        // list, not null.
                        if (paragraphs == null) {
                            paragraphs = new String[0];
                        }
                        adapter.setNewData(Arrays.asList(paragraphs));
                    }
                })
                .request();
    }

    @Override
    public void onShow() {
        super.onShow();
        Log.d("SpeakerFragment", "show");
    }

    @Override
    public void onHide() {
        super.onHide();
        Log.d("SpeakerFragment", "hidden");
    }

    public void setArticle(String articleId, String title) {
        this.articleId = articleId;
        // adapter must already exist, so this is valid only after initData.
        adapter.setTitle(title);
        loadArticle();
    }

    /**
     * With 3 rows, row 0 gets 18dp on top, row 1 gets 6dp on top, and row 2 gets 6dp on top and
     * 56dp below. A single row gets no space at all.
     */
    public class SpeakerSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = adapter.getItemCount();
            if (itemPosition == 0 && itemCount == 1) {
                outRect.top = 0;
                outRect.bottom = 0;
            } else if (itemPosition == 0) {
                outRect.top = PADDING_TOP;
                outRect.bottom = 0;
            } else if (itemPosition == itemCount - 1) {
                outRect.top = PADDING_SMALL;
                outRect.bottom = PADDING_BOTTOM;
            } else {
                outRect.top = PADDING_SMALL;
                outRect.bottom = 0;
            }
        }
    }


}
