/*
 * Shows each ResourceItem as one row of the shared item_common_row layout, with its cover picture,
 * name and subtitle. The list given to the constructor becomes the adapter's data, and
 * BaseQuickAdapter calls convert once for each row it binds.
 */
package com.galleza.hulu.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.resource.ResourceItem;
import java.util.List;

/** Resources of the user's lists (subscribed, bought, liked) as rows. */
public class ResourceAdapter extends BaseQuickAdapter<ResourceItem, BaseViewHolder> {

    public ResourceAdapter(List<ResourceItem> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceItem item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
        // A null subtitle is replaced with an empty string, so the row shows no subtitle instead
        // of receiving null.
        helper.setText(R.id.tv_item_sub, item.getSubTitle() == null ? "" : item.getSubTitle());
    }
}
