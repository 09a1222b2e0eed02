/*
 * Fills each liked-article row with cover image, title, summary and a like label. It exposes the
 * label as a child click.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.like.SimpleLike;

import java.util.List;

/** The liked articles: cover, title, summary and the like button (its tap is the child click). */
public class LikeArticleAdapter extends BaseQuickAdapter<SimpleLike, BaseViewHolder> {

    public LikeArticleAdapter(List<SimpleLike> data) {
        super(R.layout.item_like_row, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleLike item) {
        ((SimpleDraweeView) holder.getView(R.id.sdv_item_cover)).setImageURI(item.getCoverImage());
        // Only isLike equal to 1 shows "已喜欢". Any other value, 0 for example, shows "喜欢".
        holder.setText(R.id.tv_item_name, item.getTitle())
                .setText(R.id.tv_item_sub, item.getSummary())
                .setText(R.id.iv_item_more, item.getIsLike() == 1 ? "已喜欢" : "喜欢")
                .addOnClickListener(R.id.iv_item_more);
    }
}
