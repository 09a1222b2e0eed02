/*
 * Binds each publisher row and marks its follow button from isFollow. The value 1 gives the
 * subscribed label and the selected state, and any other value gives the unsubscribed one.
 */
package com.quavevex.magazine.resource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.DetailPublisher;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** Magazine publishers with their follow button (a child click), which shows 已订阅 or 订阅. */
public class MagazineSubscribeAdapter extends BaseQuickAdapter<DetailPublisher, BaseViewHolder> {

    /**
     * Every row uses the follow layout.
     */
    public MagazineSubscribeAdapter(List<DetailPublisher> data) {
        super(R.layout.item_store_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailPublisher item) {
        // The publisher's display image goes in the cover slot.
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getDisplayImage());
        // A null intro becomes an empty string. The follow button's tap goes to the adapter's
        // item-child click listener, which this class does not set.
        helper.setText(R.id.tv_item_name, item.getStoreName())
                .setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro())
                .setText(R.id.tv_stores_follow, item.getIsFollow() == 1 ? "已订阅" : "订阅")
                .setSelected(R.id.tv_stores_follow, item.getIsFollow() == 1)
                .addOnClickListener(R.id.tv_stores_follow);
    }
}
