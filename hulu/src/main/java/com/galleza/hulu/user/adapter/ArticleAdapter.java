/*
 * Binds each SimpleArticle to the shared common row layout: the cover image loads through
 * ViewUtils2 into the drawee view, the title fills the name line and the update time fills the sub
 * line.
 */
package com.galleza.hulu.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** Articles (diaries) of a user or a store: cover, title and update time. */
public class ArticleAdapter extends BaseQuickAdapter<SimpleArticle, BaseViewHolder> {

    public ArticleAdapter(List<SimpleArticle> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleArticle item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getTitle());
        // A null update time is shown as an empty sub line.
        helper.setText(R.id.tv_item_sub, item.getUpdateTime() == null ? "" : item.getUpdateTime());
    }
}
