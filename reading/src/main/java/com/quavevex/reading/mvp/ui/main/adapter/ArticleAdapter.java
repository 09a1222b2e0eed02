/*
 * Binds article rows of two view types, 34 and 340, where 340 uses the layout with a cover image.
 * convert casts each holder to MyViewHolder and each item to SimpleResourceItem, then passes both
 * to convertArticle. convertArticle first sets up the publisher strip, then loads the cover for
 * type 340 only, and last fills the title and intro and wires the share button.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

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

// Multi-item adapter for article list that supports optional cover image.
public class ArticleAdapter extends SupportMultiItemQuickAdapter implements ColumnItemType {

    public ArticleAdapter(List data) {
        super(data);
        // Both types get their own layout. convertArticle checks for 340 because only that layout
        // holds iv_article_cover.
        addItemType(34, R.layout.item_common_article_list);
        addItemType(340, R.layout.item_common_article_list_with_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertArticle((MyViewHolder) helper, (SimpleResourceItem) item);
    }


    protected void convertArticle(@NonNull MyViewHolder helper, SimpleResourceItem item) {
        // The publisher strip is shown only when getShowLogo() is exactly 1, and any other value
        // hides it. setGone(id, true) makes the view visible, and false sets it to GONE.
        // getStore() must return a publisher here, since it is read without a check.
        if (item.getShowLogo() == 1) {
            helper.setGone(R.id.layout_publisher, true);
            SimplePublisher publisher = item.getStore();
            ImageResource coverImage = publisher.getCoverImage();
            // Exactly one of logo and name is visible. A non-empty cover URL shows the sized logo;
            // a null image or empty URL shows the publisher's name as text. INVISIBLE keeps the
            // hidden view's space, and both branches set both views, so a recycled row never keeps
            // the other branch's state.
            if (coverImage != null && !TextUtils.isEmpty(coverImage.getUrl())) {
                helper.loadSizedImage(R.id.iv_publisher_logo, coverImage.getUrl(),
                        coverImage.getWidth(),
                        coverImage.getHeight())
                        .setVisibility(R.id.iv_publisher_name, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_logo,View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_publisher_logo, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_name, View.VISIBLE)
                        .setText(R.id.iv_publisher_name, publisher.getResourceName());
            }
        } else {
            helper.setGone(R.id.layout_publisher, false);
        }
        if (helper.getItemViewType() == 340) {
            helper.loadImage(R.id.iv_article_cover, item.getCoverImageUrl(),
                    R.color.color_img_placeholder);
        }

        // The share icon is registered as a child click, so a tap on it goes to the adapter's
        // item-child click listener and not to the row click.
        helper.setText(R.id.tv_article_title, item.getResourceName())
                .setText(R.id.tv_article_intro, item.getIntro())
                .addOnClickListener(R.id.iv_article_share);
    }
}
