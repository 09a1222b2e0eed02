/*
 * Binds SimpleResource items into a single-layout row of covers with one intro line beneath each.
 * Unlike the grid adapter, it chooses the intro from item.getResourceType() rather than from the
 * view type.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class PublisherResourceHorizontalAdapter extends SupportQuickAdapter {

    public PublisherResourceHorizontalAdapter(@Nullable List data) {
        super(R.layout.item_publisher_resource, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindResource((MyViewHolder) helper, (SimpleResource) item);
    }


    protected void bindResource(@NonNull MyViewHolder helper, SimpleResource item) {
        // The intro starts empty, so any resource type other than 1 or 8 shows a blank line.
        String intro = "";

        // Type 1 yields the year, 年, the issue and 期, e.g. issue 5 ends in 年5期, and type 8 shows
        // the resource name.
        if (item.getResourceType() == 1) {
            intro = item.getYear() + "年" + item.getIssue() + "期";
        } else if (item.getResourceType() == 8) {
            intro = item.getResourceName();
        }

        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(),
                R.color.color_img_placeholder)
                .setText(R.id.tv_resource_intro, intro);

    }
}
