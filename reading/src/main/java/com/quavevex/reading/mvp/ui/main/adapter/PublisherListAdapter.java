/*
 * Binds publisher rows for the list layout, using the same fields as the publisher grid. These are
 * the image, the name, and a follow button whose label depends on getIsFollow(). convert casts
 * each item to SimplePublisher, so the data list must hold only publishers.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

import java.util.List;

public class PublisherListAdapter extends SupportQuickAdapter implements ResourceItemBinder {

    public PublisherListAdapter(@Nullable List data) {
        super(R.layout.item_common_publisher_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertPublisherList((MyViewHolder) helper, (SimplePublisher) item);
    }


    protected void convertPublisherList(@NonNull MyViewHolder helper, SimplePublisher item) {
        // getIsFollow() equal to 1 picks the first label, and any other value picks the second.
        // Because the button is a child click, following is handled by the adapter's item-child
        // click listener and not by a row tap.
        helper.loadImage(R.id.iv_publisher_avatar, item.getDisplayImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_publisher_name, item.getResourceName())
                .setText(R.id.btn_publisher_follow, item.getIsFollow() == 1 ? "已订阅" : "+ 订阅")
                .addOnClickListener(R.id.btn_publisher_follow);
    }
}
