/*
 * Binds each resource list into the common row layout: its cover loaded through ViewUtils2, its
 * name, and its subtitle.
 */
package com.galleza.hulu.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.resourcev2.ResourceList;
import java.util.List;

/** Resource lists (folders, columns) as rows: cover, name and intro. */
public class ResourceListAdapter extends BaseQuickAdapter<ResourceList, BaseViewHolder> {

    public ResourceListAdapter(List<ResourceList> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceList item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
        // A null subtitle becomes empty text.
        helper.setText(R.id.tv_item_sub, item.getSubTitle() == null ? "" : item.getSubTitle());
    }
}
