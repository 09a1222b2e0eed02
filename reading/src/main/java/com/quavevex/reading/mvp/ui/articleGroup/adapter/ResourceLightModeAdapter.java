/*
 * Binds SimpleResource items to item_common_resource rows. Each row gets a cover, a white name and
 * a publish date in white at half alpha. A publisher logo strip is shown only for resource type 7.
 * convert casts each item to SimpleResource and each holder to MyViewHolder.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.qmuiteam.qmui.util.QMUIColorHelper;

import java.util.List;

/**
 * packageName：com.quavevex.reading.mvp.ui.articleGroup.adapter
 */

public class ResourceLightModeAdapter extends SupportQuickAdapter implements ResourceItemBinder {

    public ResourceLightModeAdapter(@Nullable List data) {
        super(R.layout.item_common_resource, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindResource((MyViewHolder) helper, (SimpleResource) item);
    }

    /**
     * 渲染资源item
     *
     * @param helper
     * @param item
     */
    protected void bindResource(@NonNull MyViewHolder helper, SimpleResource item) {
        // For resource type 7, the store's head image is loaded as a logo at its own width and
        // height. The store and head image are read without null checks, so these items must have
        // both. Every other type hides the strip.
        if (item.getResourceType() == 7) {
            ImageResource imageResource = item.getStore().getHeadImage();
            helper.loadSizedImage(R.id.iv_publisher_logo, imageResource.getUrl(), imageResource.getWidth(),
                    imageResource.getHeight())
                    .setGone(R.id.layout_publisher_logo, true);
        } else {
            helper.setGone(R.id.layout_publisher_logo, false);
        }
        // The text colours are set on every bind. The intro shows getPubDate(), and its colour is
        // Color.WHITE with alpha set to 0.5 by QMUIColorHelper.
        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, item.getResourceName())
                .setTextColor(R.id.tv_resource_name, Color.WHITE)
                .setText(R.id.tv_resource_intro, item.getPubDate())
                .setTextColor(R.id.tv_resource_intro, QMUIColorHelper.setColorAlpha(Color.WHITE, 0.5F));
    }
}
