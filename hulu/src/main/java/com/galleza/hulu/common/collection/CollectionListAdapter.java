/*
 * Binds each ResourceList of the user's collections to a row that shows its cover image, name and
 * intro.
 */
package com.galleza.hulu.common.collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.ResourceList;

import java.util.List;

/** The rows of the user's collections in {@link CollectionBottomDialog}: cover, name and intro. */
public class CollectionListAdapter extends BaseQuickAdapter<ResourceList, BaseViewHolder> {

    /**
     * Each row uses the item_dialog_list_collection layout, and the given list becomes the
     * adapter's data.
     */
    public CollectionListAdapter(List<ResourceList> data) {
        super(R.layout.item_dialog_list_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResourceList item) {
        ((SimpleDraweeView) holder.getView(R.id.sdv_dialog_list_item_img)).setImageURI(item.getCoverImage());
        // The state view is hidden on every row, so recycled rows never show it.
        holder.setText(R.id.tv_dialog_list_item_name, item.getResourceName())
                .setVisible(R.id.tv_dialog_list_item_state, false)
                .setText(R.id.tv_dialog_list_item_introduce, item.getIntro());
    }
}
