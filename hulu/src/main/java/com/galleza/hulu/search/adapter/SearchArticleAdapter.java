/*
 * Fills the common row layout with one found article per row: cover image, title and a subtitle,
 * with the row's action view hidden.
 */
package com.galleza.hulu.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.search.SearchArticle;

import java.util.List;

/** Found articles: cover, title and the matched words. */
public class SearchArticleAdapter extends BaseQuickAdapter<SearchArticle, BaseViewHolder> {

    public SearchArticleAdapter(List<SearchArticle> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchArticle item) {
        ((SimpleDraweeView) helper.getView(R.id.sdv_item_cover)).setImageURI(item.getCoverImage());
        // The highlight replaces the summary whenever it is non-null, so even an empty highlight
        // wins over the summary.
        helper.setText(R.id.tv_item_name, item.getTitle())
                .setText(R.id.tv_item_sub, item.getHighlight() == null ? item.getSummary() : item.getHighlight())
                .setGone(R.id.tv_item_action, false);
    }
}
