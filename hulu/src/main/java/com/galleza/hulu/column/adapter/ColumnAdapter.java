/*
 * Fills each row of a column's article list with the cover image, title and summary, and marks
 * free articles with a trial label.
 */
package com.galleza.hulu.column.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** A column's articles as cards: cover, title and summary. */
public class ColumnAdapter extends BaseQuickAdapter<SimpleItem, BaseViewHolder> {

    public ColumnAdapter(List<SimpleItem> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleItem item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getTitle());
        // A null summary becomes an empty string, so a reused row does not keep the previous
        // summary.
        helper.setText(R.id.tv_item_sub, item.getSummary() == null ? "" : item.getSummary());
        // Only the value 1 counts as free, and any other value clears the label.
        helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "试读" : "");
    }
}
