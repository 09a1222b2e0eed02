/*
 * Reads an audio course's articles from the hosting AudioCourseActivity's resourceEntity and shows
 * one row per article. The screen pushes state in: setTitle moves the playing mark and setIsBuy
 * changes the price labels, and both redraw the whole list. setOnItemClickListener works before or
 * after the view exists, because the listener is kept and applied when the adapter is built.
 */
package com.galleza.hulu.thor.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the audio course its screen shows (the free ones, then the others): the one
 * playing is marked, and one that can't be played yet shows its price is due.
 */
public class CourseArticleFragment extends BaseFragment {
    private final List<SimpleArticle> articles = new ArrayList<>();
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    private CharSequence playingTitle;
    private int isBuy;
    private BaseQuickAdapter<SimpleArticle, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        // The fragment must be hosted by AudioCourseActivity with its resourceEntity set before
        // the view is made, or the cast or the calls below throw.
        ResourceEntity resource = ((AudioCourseActivity) getActivity()).resourceEntity;
        if (resource.getFreeArticles() != null) articles.addAll(resource.getFreeArticles());
        if (resource.getArticles() != null) articles.addAll(resource.getArticles());
        // The bought state is copied here, so later changes reach the rows only through setIsBuy.
        isBuy = resource.getIsBuy();
        adapter = new BaseQuickAdapter<SimpleArticle, BaseViewHolder>(R.layout.item_common_row, articles) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleArticle item) {
                // Rows are matched by title text, so every article carrying the playing title is
                // marked.
                boolean playing = playingTitle != null && TextUtils.equals(playingTitle, item.getTitle());
                helper.setText(R.id.tv_item_name, item.getTitle());
                helper.setTextColor(R.id.tv_item_name, helper.itemView.getResources().getColor(playing ? R.color.colorAccent : R.color.black_title));
                helper.setText(R.id.tv_item_sub, item.getSummary() == null ? "" : item.getSummary());
                // A free article shows the free label, a paid one shows nothing once isBuy is 1,
                // and any other paid article shows the buy-to-listen label.
                helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "免费" : (isBuy == 1 ? "" : "购买后收听"));
                // The cover view is hidden, so these rows show text only.
                helper.setGone(R.id.sdv_item_cover, false);
            }
        };
        adapter.setOnItemClickListener(itemClickListener);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.conversation_rv_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (adapter != null) adapter.setOnItemClickListener(listener);
    }

    /** Marks the article of this title as playing. */
    public void setTitle(CharSequence title) {
        this.playingTitle = title;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
