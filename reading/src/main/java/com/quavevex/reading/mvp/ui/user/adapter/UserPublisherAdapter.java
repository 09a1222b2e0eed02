/*
 * Binds subscribed publishers. A publisher with a square image URL shows that image plus a bottom
 * image, while one without falls back to a placeholder that shows the resource name.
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

public class UserPublisherAdapter extends SupportQuickAdapter {

    public UserPublisherAdapter(@Nullable List data) {
        super(R.layout.item_user_subscribe_publisher, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertPublisher((MyViewHolder) helper, (SimplePublisher) item);
    }

    protected void convertPublisher(@NonNull MyViewHolder helper, SimplePublisher item) {
        // TextUtils.isEmpty treats both null and an empty URL as missing, and that case selects
        // the name placeholder.
        if (TextUtils.isEmpty(item.getSquareImageUrl())) {
            helper.setGone(R.id.layout_placeholder, true)
                    .setText(R.id.tv_resource_name, item.getResourceName());
        } else {
            // Both branches set the placeholder's visibility, so a recycled row that showed the
            // placeholder for one publisher hides it again for the next.
            helper.loadImage(R.id.iv_resource_cover, item.getSquareImageUrl(), R.color.color_img_placeholder)
                    .loadImage(R.id.iv_resource_publisher, item.getBottomImageUrl(), R.color.color_img_placeholder)
                    .setGone(R.id.layout_placeholder, false);
        }
    }
}
