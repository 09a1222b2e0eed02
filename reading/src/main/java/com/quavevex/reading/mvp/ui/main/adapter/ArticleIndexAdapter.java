/*
 * Binds article rows showing an index number, title and intro, plus an optional publisher badge
 * and cover image. The constructor maps item type 34 to the plain row layout and 340 to the layout
 * with an image. convert casts each item to ResourceItemComment, and bindArticle fills whichever
 * layout was inflated, checking the holder's view type to decide whether there is a cover to load.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.marker.ArticleAdapterMarker;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;

import java.util.List;

public class ArticleIndexAdapter extends SupportMultiItemQuickAdapter implements ArticleAdapterMarker {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindArticle((MyViewHolder) helper, (ResourceItemComment) item);
    }

    public ArticleIndexAdapter(List data) {
        super(data);
        this.addItemType(34, R.layout.item_common_article_index_list);
        this.addItemType(340, R.layout.item_common_article_index_list_with_image);
    }

    protected void bindArticle(@NonNull MyViewHolder holder, ResourceItemComment article) {
        // The publisher block is visible only when showLogo is exactly 1; any other value hides it
        // with GONE.
        if (article.getShowLogo() == 1) {
            holder.setGone(R.id.layout_publisher, true);
            SimplePublisher store = article.getStore();
            // The store is used without a null check, so a row with showLogo 1 needs a publisher;
            // a cover with a non-empty URL shows the logo, otherwise the name is shown.
            ImageResource cover = store.getCoverImage();
            if (cover != null && !TextUtils.isEmpty(cover.getUrl())) {
                holder.loadSizedImage(R.id.iv_publisher_logo, cover.getUrl(), cover.getWidth(), cover.getHeight())
                        .setVisibility(R.id.iv_publisher_name, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_logo, View.VISIBLE);
            } else {
                // INVISIBLE keeps the logo's space, so the name takes the same slot.
                holder.setVisibility(R.id.iv_publisher_logo, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_name, View.VISIBLE)
                        .setText(R.id.iv_publisher_name, store.getResourceName());
            }
        } else {
            holder.setGone(R.id.layout_publisher, false);
        }

        // Only type 340 inflated a layout with iv_article_cover; the plain layout is left alone.
        if (holder.getItemViewType() == 340) {
            holder.loadImage(R.id.iv_article_cover, article.getCoverImageUrl(), R.color.color_img_placeholder);
        }

        // The share icon is registered as a child click, so taps on it reach the adapter's
        // item-child listener, not the item click.
        holder
                .setText(R.id.tv_article_index, String.valueOf(article.getIndex()))
                .setText(R.id.tv_article_title, article.getResourceName())
                .setText(R.id.tv_article_intro, article.getIntro())
                .addOnClickListener(R.id.iv_article_share);
    }
}
