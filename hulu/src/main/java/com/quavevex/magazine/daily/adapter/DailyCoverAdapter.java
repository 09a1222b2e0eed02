/*
 * Binds each item's big cover image and its name into an item_daily_cover cell; no click targets
 * are registered here.
 */
package com.quavevex.magazine.daily.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SupportResourceItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** The big covers at the head of a day of the daily, side by side. */
public class DailyCoverAdapter extends BaseQuickAdapter<SupportResourceItem, BaseViewHolder> {

    public DailyCoverAdapter(List<SupportResourceItem> data) {
        super(R.layout.item_daily_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportResourceItem item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_daily_cover), item.getBigCoverImage());
        // A null name falls back to a fixed placeholder title, so the label is never blank.
        helper.setText(R.id.tv_daily_cover_name, item.getResourceName() == null ? "头条推送" : item.getResourceName());
    }
}
