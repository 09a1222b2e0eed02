/*
 * Fills each praised-store row with its image, name and intro from the shared common-row layout.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** Stores the user liked (praised): picture, name and intro. */
public class PraiseStoreAdapter extends BaseQuickAdapter<SimplePublisher, BaseViewHolder> {

    public PraiseStoreAdapter(List<SimplePublisher> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimplePublisher item) {
        // The image is loaded through ViewUtils2 instead of setting the URI directly.
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getStoreName());
        // A missing intro shows as blank text.
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        // setGone with false hides the action view. The shared row layout has one, but this list
        // does not use it.
        helper.setGone(R.id.tv_item_action, false);
    }
}
