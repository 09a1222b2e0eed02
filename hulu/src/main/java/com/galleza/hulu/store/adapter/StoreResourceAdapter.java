/*
 * Binds each ResourceItem into the same row layout as the list adapter, and adds a free or price
 * label in the action slot. BaseQuickAdapter calls convert for each row it shows, drawing from the
 * list given to the constructor.
 */
package com.galleza.hulu.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.ResourceItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** The resources a store sells: cover, name and price. */
public class StoreResourceAdapter extends BaseQuickAdapter<ResourceItem, BaseViewHolder> {

    public StoreResourceAdapter(List<ResourceItem> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceItem item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
        helper.setText(R.id.tv_item_sub, item.getSubTitle() == null ? "" : item.getSubTitle());
        // Only an isFree value of exactly 1 shows the free label. Any other value shows the yuan
        // sign followed by getPrice(), as Java string concatenation renders it.
        helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "免费" : "¥" + item.getPrice());
    }
}
