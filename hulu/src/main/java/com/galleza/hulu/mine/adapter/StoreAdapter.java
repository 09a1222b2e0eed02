/*
 * Shows each SimplePublisher as a row of item_store_follow with a cover, store name, intro and
 * follow button. The button's label follows getIsFollow, and its taps are registered as child
 * clicks, so they reach the adapter's child-click listener instead of the row click.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** Followed stores with a follow button (tv_stores_follow). */
public class StoreAdapter extends BaseQuickAdapter<SimplePublisher, BaseViewHolder> {

    public StoreAdapter(List<SimplePublisher> data) {
        super(R.layout.item_store_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimplePublisher item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getStoreName());
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        // Only an isFollow of exactly 1 picks the followed label, and 0 or any other value shows
        // the follow label.
        helper.setText(R.id.tv_stores_follow, item.getIsFollow() == 1 ? "已关注" : "关注");
        helper.addOnClickListener(R.id.tv_stores_follow);
    }
}
