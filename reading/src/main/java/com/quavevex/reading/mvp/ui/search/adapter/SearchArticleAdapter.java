/*
 * Binds search-result rows of five view types, each mapped to its own layout in the constructor.
 * Type 0 rows show a full article, types 3 and 4 show one hot word, and types 1 and 2 get no data,
 * so only their layout content appears. Every bind goes convert → bindArticle, which branches on
 * the holder's view type rather than on the item.
 */
package com.quavevex.reading.mvp.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.common.DiscoverItemDecoration;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

public class SearchArticleAdapter extends SupportMultiItemQuickAdapter<SimpleResourceItem, MyViewHolder> implements DiscoverItemDecoration {

    public SearchArticleAdapter(List<SimpleResourceItem> data) {
        super(data);
        // The item's view type decides which layout is inflated, and bindArticle tests the same
        // numbers, so the two must stay in step.
        addItemType(0, R.layout.item_search_article);
        addItemType(1, R.layout.item_search_article_hot_word_header);
        addItemType(2, R.layout.item_search_article_hot_word_footer);
        addItemType(3, R.layout.item_search_article_hot_word_left);
        addItemType(4, R.layout.item_search_article_hot_word_right);
    }

    /**
     * To bind article
     */
    protected void bindArticle(@NonNull MyViewHolder helper, SimpleResourceItem item) {
        if(helper.getItemViewType() == 0) {
            SimplePublisher store = item.getStore();
            ImageResource coverImageResource = store.getCoverImage();
            // A logo is used only when the store has a cover image with a non-empty URL. It loads
            // at the image's own width and height, and the name view is made invisible rather than
            // gone, so it keeps its space.
            if (null != coverImageResource && !TextUtils.isEmpty(coverImageResource.getUrl())) {
                helper.loadSizedImage(R.id.iv_publisher_logo, coverImageResource.getUrl(), coverImageResource.getWidth(), coverImageResource.getHeight())
                        .setVisibility(R.id.iv_publisher_name, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_logo, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_publisher_logo, View.INVISIBLE)
                        .setVisibility(R.id.iv_publisher_name, View.VISIBLE)
                        .setText(R.id.iv_publisher_name, store.getResourceName());
            }
            // Title and summary are parsed as HTML, so markup in them renders as styled text,
            // while the publish date is set as given.
            helper.setText(R.id.tv_article_title, HtmlCompat.fromHtml(item.getResourceName(), 63))
                    .setText(R.id.tv_article_summary, HtmlCompat.fromHtml(item.getSummary(),  63))
                    .setText(R.id.tv_article_intro, item.getPubDate());
        } else if(helper.getItemViewType() == 3 || helper.getItemViewType() == 4){
            helper.setText(R.id.tv_search_hot_word, item.getResourceName());
        }
    }

    @Override
    protected void convert(@NonNull MyViewHolder helper, SimpleResourceItem item) {
        bindArticle(helper, item);
    }
}
