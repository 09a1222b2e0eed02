/*
 * Shows each resource in the item_common_cover layout, which holds a cover image and a name. The
 * adapter starts with the list given to the constructor.
 */
package com.galleza.hulu.resource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import java.util.List;

/** The user's resources as a grid of covers with names. */
public class ResourceListAdapter extends BaseQuickAdapter<ResourceList, BaseViewHolder> {

    public ResourceListAdapter(List<ResourceList> data) {
        super(R.layout.item_common_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceList item) {
        // The cover address goes to ViewUtils2.loadImage for the item's cover view, and the
        // resource name fills the text beneath it.
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
    }
}
