/*
 * Binds each article row from its item: one shared row layout serves both view types, and the view
 * type only decides whether the cover shows. The title falls back to the resource name, and the
 * action slot is always blank.
 */
package com.quavevex.magazine.resource.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResourceItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * Articles as rows: template 1 without a cover, 2 with one; each row names the resource the
 * article is from.
 */
public class ArticleListAdapter extends BaseMultiItemQuickAdapter<SimpleResourceItem, BaseViewHolder> {

    /**
     * Types 1 and 2 map to the same layout, so any other view type in the data has no registered
     * layout.
     */
    public ArticleListAdapter(List<SimpleResourceItem> data) {
        super(data);
        addItemType(1, R.layout.item_common_row);
        addItemType(2, R.layout.item_common_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleResourceItem item) {
        // setGone shows the view when its flag is true, so a type-2 row shows the cover and a
        // type-1 row hides it.
        helper.setGone(R.id.sdv_item_cover, helper.getItemViewType() == 2);
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        // A null title falls back to the resource name.
        helper.setText(R.id.tv_item_name, item.getTitle() != null ? item.getTitle() : item.getResourceName());
        helper.setText(R.id.tv_item_sub, item.getResourceName() == null ? "" : item.getResourceName());
        // Cleared on each bind, since recycled views keep their old text.
        helper.setText(R.id.tv_item_action, "");
    }
}
