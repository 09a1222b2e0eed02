/*
 * Renders a list of SimpleResourceItem articles in two row layouts that the constructor registers:
 * type 34 is a text-only row and type 340 adds a cover image. bindArticleItem optionally shows a
 * publisher strip with either a logo or the store name. It then sets a white title and the intro
 * on every row and registers the share icon for child clicks. convert casts each item to
 * SimpleResourceItem and each holder to MyViewHolder.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

/**
 * @classname: 亮色模式文章列表 adapter
 */
public class ArticleLightModeAdapter extends SupportMultiItemQuickAdapter implements ColumnItemType {

    public ArticleLightModeAdapter(List data) {
        super(data);
        addItemType(34, R.layout.item_common_article_list);
        addItemType(340, R.layout.item_common_article_list_with_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindArticleItem((MyViewHolder) helper, (SimpleResourceItem) item);
    }

    /**
     * 绑定文章item数据
     * @param helper
     * @param resourceItem
     */
    protected void bindArticleItem(@NonNull MyViewHolder helper, SimpleResourceItem resourceItem) {
        // A showLogo of 1 shows the publisher strip and any other value hides it. When the strip
        // is shown, getStore() is dereferenced without a check, so such items must carry a store.
        if (resourceItem.getShowLogo() == 1) {
            helper.setGone(R.id.layout_publisher, true);
            SimplePublisher store = resourceItem.getStore();
            ImageResource coverImage = store.getCoverImage();
            // With no cover image, or a cover with an empty URL, the logo is made INVISIBLE so it
            // keeps its space, and the store name is shown as text in that slot.
            if (coverImage == null || TextUtils.isEmpty(coverImage.getUrl())) {
                helper.setVisibility(R.id.iv_publisher_logo, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_name, View.VISIBLE)
                        .setText(R.id.iv_publisher_name, store.getResourceName());
            } else {
                // The logo is loaded with the cover's own width and height, and the name text is
                // hidden. Both visibilities are set on every bind so a recycled row never keeps
                // the other state.
                helper.loadSizedImage(R.id.iv_publisher_logo, coverImage.getUrl(), coverImage.getWidth(), coverImage.getHeight())
                        .setVisibility(R.id.iv_publisher_name, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_logo, View.VISIBLE);
            }
        } else {
            helper.setGone(R.id.layout_publisher, false);
        }
        // 带图样式需要加载文章封面
        if (helper.getItemViewType() == 340) {
            helper.loadImage(R.id.iv_article_cover, resourceItem.getCoverImageUrl(),
                    R.color.color_img_placeholder);
        }

        // This runs for both row types. Taps on the share icon go to the adapter's child click
        // listener, not to the row click.
        helper.setText(R.id.tv_article_title, resourceItem.getResourceName())
                .setTextColor(R.id.tv_article_title, Color.WHITE)
                .setText(R.id.tv_article_intro, resourceItem.getIntro())
                .addOnClickListener(R.id.iv_article_share);
    }
}
