/*
 * Binds each article to an item_sec_article row with its cover, title and source. Taps on the more
 * button go to the adapter's child-click listener, so the owner decides what "more" does for that
 * article.
 */
package com.galleza.hulu.sec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.sec.SecArticle;

import java.util.List;

/** The articles of the knowledge assistant: cover, title, source, and a "more" button. */
public class SecArticleAdapter extends BaseQuickAdapter<SecArticle, BaseViewHolder> {

    public SecArticleAdapter(List<SecArticle> data) {
        super(R.layout.item_sec_article, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SecArticle item) {
        ((SimpleDraweeView) holder.getView(R.id.sdv_item_cover)).setImageURI(item.getCoverImage());
        // Each setter returns the holder, which lets the three calls chain on one statement.
        holder.setText(R.id.tv_item_name, item.getTitle())
                .setText(R.id.tv_item_sub, item.getSource())
                .addOnClickListener(R.id.btn_sec_more);
    }
}
