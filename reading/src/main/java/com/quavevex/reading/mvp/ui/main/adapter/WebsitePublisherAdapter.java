/*
 * Binds publisher rows for websites from SimpleResource items. Each row gets the display image as
 * a logo with a placeholder color, the resource name, and the summary as a short intro. convert
 * casts every item to SimpleResource, and convertWebsitePublisher does the binding in a single
 * chained call.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class WebsitePublisherAdapter extends SupportQuickAdapter implements ResourceItemBinder {

    public WebsitePublisherAdapter(@Nullable List data) {
        super(R.layout.item_main_website_publisher, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertWebsitePublisher((MyViewHolder) helper, (SimpleResource) item);
    }


    protected void convertWebsitePublisher(@NonNull MyViewHolder helper, SimpleResource item) {
        // getDisplayImage() must be non-null, because its URL is read without a check. The logo is
        // loaded as a plain image with the placeholder color, not at a fixed width and height.
        ImageResource imageResource = item.getDisplayImage();
        helper.loadImage(R.id.iv_publisher_logo, imageResource.getUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_publisher_name, item.getResourceName())
                .setText(R.id.tv_publisher_intro, item.getSummary());
    }
}
