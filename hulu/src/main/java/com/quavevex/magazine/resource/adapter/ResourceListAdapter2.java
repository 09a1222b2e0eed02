/*
 * Binds SimpleResource items to the single shared row layout: cover image, resource name,
 * subtitle, and a free mark in the action slot.
 */
package com.quavevex.magazine.resource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** Resources as rows: cover, name and subtitle. */
public class ResourceListAdapter2 extends BaseQuickAdapter<SimpleResource, BaseViewHolder> {

    public ResourceListAdapter2(List<SimpleResource> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleResource item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
        // A null subtitle is shown as empty text.
        helper.setText(R.id.tv_item_sub, item.getSubTitle() == null ? "" : item.getSubTitle());
        // Only isFree equal to 1 shows the free mark; 0 or any other value writes empty text, so a
        // recycled row never keeps an earlier item's mark.
        helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "免费" : "");
    }
}
