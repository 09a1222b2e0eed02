package com.galleza.hulu.mine.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

/**
 * Articles the user liked, each with its actions: like, message the writer, share, collect into
 * a folder and more (report); a tap on an action is the row's child click.
 */
public class ArticleListAdapter extends BaseQuickAdapter<SimpleArticle, BaseViewHolder> {

    public ArticleListAdapter(List<SimpleArticle> data) {
        super(R.layout.item_praise_article, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleArticle item) {
        ((SimpleDraweeView) holder.getView(R.id.iv_main_article_cover)).setImageURI(item.getCoverImage());
        holder.setText(R.id.tv_main_resources_title, item.getTitle())
                .setText(R.id.tv_main_article_intro, item.getSummary())
                .setTextColor(R.id.iv_main_article_praise, ContextCompat.getColor(holder.itemView.getContext(),
                        item.getIsLike() == 1 ? R.color.social_action_on : R.color.social_action))
                .addOnClickListener(R.id.iv_main_article_praise)
                .addOnClickListener(R.id.iv_main_article_message)
                .addOnClickListener(R.id.iv_main_article_share)
                .addOnClickListener(R.id.iv_main_article_collect)
                .addOnClickListener(R.id.iv_main_article_more);
    }
}
