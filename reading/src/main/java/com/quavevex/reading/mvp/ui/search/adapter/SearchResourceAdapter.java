/*
 * Binds generic resource search results in one fixed layout per row. convert calls bindResource,
 * which adds a publisher logo block only for resources of type 7, then fills the cover, name and
 * intro shown by every row.
 */
package com.quavevex.reading.mvp.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class SearchResourceAdapter extends SupportQuickAdapter<SimpleResource, MyViewHolder> implements ResourceItemBinder {
    public SearchResourceAdapter(@Nullable List<SimpleResource> data) {
        super(R.layout.item_search_resource, data);
    }

    /**
     * To bind resource
     */
    protected void bindResource(@NonNull MyViewHolder helper, SimpleResource item) {
        // Only type 7 rows show the publisher block, and every other type hides it, so both
        // branches set its visibility and a reused row never keeps the previous row's state.
        if (item.getResourceType() == 7) {
            helper.setGone(R.id.layout_publisher_logo, true);
            SimplePublisher store = item.getStore();
            ImageResource coverImageResource = store.getCoverImage();
            // Same choice as the article search row: a logo at its own size when the store's cover
            // image has a URL, otherwise the store name as text, with the unused view made
            // invisible so its space is kept.
            if (null != coverImageResource && !TextUtils.isEmpty(coverImageResource.getUrl())) {
                helper.loadSizedImage(R.id.iv_publisher_logo, coverImageResource.getUrl(), coverImageResource.getWidth(), coverImageResource.getHeight())
                        .setVisibility(R.id.iv_publisher_name, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_logo, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_publisher_logo, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_name, View.VISIBLE)
                        .setText(R.id.iv_publisher_name, store.getResourceName());
            }
        } else {
            helper.setGone(R.id.layout_publisher_logo, false);
        }
        // The name is parsed as HTML so markup in it renders styled, while the intro is set as
        // plain text.
        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, HtmlCompat.fromHtml(item.getResourceName(), 0))
                .setText(R.id.tv_resource_intro, item.getIntro());
    }

    @Override
    protected void convert(@NonNull MyViewHolder helper, SimpleResource item) {
        bindResource(helper, item);
    }
}
