/*
 * Binds each found resource to an item_common_cover cell with its cover picture and resource name.
 */
package com.galleza.hulu.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/** Found magazines in a sideways row: cover and name. */
public class SimpleResourceAdapter extends BaseQuickAdapter<SimpleResource, BaseViewHolder> {

    public SimpleResourceAdapter(List<SimpleResource> data) {
        super(R.layout.item_common_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleResource item) {
        ((SimpleDraweeView) helper.getView(R.id.sdv_item_cover)).setImageURI(item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
    }
}
