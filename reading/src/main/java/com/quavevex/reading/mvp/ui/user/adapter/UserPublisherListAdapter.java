/*
 * Binds publishers into its own list item layout, using the same rule as UserPublisherAdapter: a
 * square image URL shows the cover and bottom images, while a missing one shows the placeholder
 * with the resource name.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

import java.util.List;

public class UserPublisherListAdapter extends SupportQuickAdapter {

    public UserPublisherListAdapter(@Nullable List data) {
        super(R.layout.item_user_subscribe_publisher_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertPublisher((MyViewHolder) helper, (SimplePublisher) item);
    }

    protected void convertPublisher(@NonNull MyViewHolder helper, SimplePublisher item) {
        // setGone with true shows the placeholder and with false hides it; both branches set it,
        // so recycled rows do not keep the previous publisher's state.
        if (TextUtils.isEmpty(item.getSquareImageUrl())) {
            helper.setGone(R.id.layout_placeholder, true)
                    .setText(R.id.tv_resource_name, item.getResourceName());
        } else {
            helper.loadImage(R.id.iv_resource_cover, item.getSquareImageUrl(), R.color.color_img_placeholder)
                    .loadImage(R.id.iv_resource_publisher, item.getBottomImageUrl(), R.color.color_img_placeholder)
                    .setGone(R.id.layout_placeholder, false);
        }
    }
}
