/*
 * Binds resource rows in one layout: a cover image, a name, and the publication date as the
 * secondary line. Resources of type 7 also show a publisher logo taken from the store's head
 * image. convert casts each item to SimpleResource before binding.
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

public class ResourceAdapter extends SupportQuickAdapter implements ResourceItemBinder {

    public ResourceAdapter(@Nullable List data) {
        super(R.layout.item_common_resource, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertResource((MyViewHolder) helper, (SimpleResource) item);
    }


    protected void convertResource(@NonNull MyViewHolder helper, SimpleResource item) {
        // Only resource type 7 shows the logo block. For that type getStore() and its head image
        // must be non-null, since both are read without checks. For every other type the block is
        // set to GONE, which also clears a logo left in a recycled row.
        if (item.getResourceType() == 7) {
            ImageResource imageResource = item.getStore().getHeadImage();
            helper.loadSizedImage(R.id.iv_publisher_logo, imageResource.getUrl(),
                    imageResource.getWidth(),
                    imageResource.getHeight())
                    .setGone(R.id.layout_publisher_logo, true);
        } else {
            helper.setGone(R.id.layout_publisher_logo, false);
        }
        // tv_resource_intro is filled with getPubDate() and not with a summary, whatever the
        // resource type.
        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(),
                R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, item.getResourceName())
                .setText(R.id.tv_resource_intro, item.getPubDate());
    }
}
