/*
 * Fills each liked-sentence row with text, source and like count. It exposes the like and share
 * labels as child clicks.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.like.SimpleLike;

import java.util.List;

/** The liked sentences: the sentence, its source, its likes and a share button. */
public class MyLikeSentenceAdapter extends BaseQuickAdapter<SimpleLike, BaseViewHolder> {

    public MyLikeSentenceAdapter(List<SimpleLike> data) {
        super(R.layout.item_like_sentence, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleLike item) {
        // For example, isLike 1 with likesCount 12 shows "已喜欢 12", and any other isLike shows "喜欢
        // 12". The source name is prefixed with a dash.
        holder.setText(R.id.tv_sentence_content, item.getSummary())
                .setText(R.id.tv_sentence_source, "——" + item.getSourceName())
                .setText(R.id.tv_sentence_like, (item.getIsLike() == 1 ? "已喜欢 " : "喜欢 ") + item.getLikesCount())
                .addOnClickListener(R.id.tv_sentence_like)
                .addOnClickListener(R.id.tv_sentence_share);
    }
}
