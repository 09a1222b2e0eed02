/*
 * Binds publisher search results, where a publisher row may also preview up to three of its
 * articles or magazines. bindPublisher first fills the shared header: avatar, name, a summary
 * hidden when empty, and a follow button shown unless the follow flag equals 1, with the button
 * and publisher layout registered for clicks. The view type then picks the preview: type 5 binds
 * articles, type 1 binds magazines and type 0 shows the header alone. Each preview slot stores its
 * entity as the layout's tag and registers that layout for clicks.
 */
package com.quavevex.reading.mvp.ui.search.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.ui.main.view.ResourceCoverView;

import java.util.List;

public class SearchPublisherAdapter extends SupportMultiItemQuickAdapter<SupportPublisher, MyViewHolder> implements ResourceItemBinder {

    public SearchPublisherAdapter(List<SupportPublisher> data) {
        // Types 0, 5 and 1 map to the plain, with-article and with-resource layouts, and
        // bindPublisher tests the same numbers, so they must stay in step.
        super(data);
        addItemType(0, R.layout.item_search_publisher);
        addItemType(5, R.layout.item_search_publisher_with_article);
        addItemType(1, R.layout.item_search_publisher_with_resource);
    }

    /**
     * To bind publisher to view holder
     */
    protected void bindPublisher(@NonNull MyViewHolder helper, SupportPublisher item) {
        /** Publisher **/
        helper.loadImage(R.id.iv_publisher_avatar, item.getDisplayImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_publisher_name, item.getResourceName())
                .setText(R.id.tv_publisher_intro, item.getSummary())
                .setGone(R.id.tv_publisher_intro, !TextUtils.isEmpty(item.getSummary()))
                .setGone(R.id.btn_publisher_follow, item.getIsFollow() != 1)
                .addOnClickListener(R.id.btn_publisher_follow)
                .addOnClickListener(R.id.layout_publisher);
        /** Resources **/
        if(helper.getItemViewType() == 5) {
            bindArticles(helper, item.getArticles());
            // Both preview kinds end with a link whose text is the publisher's intro parsed as
            // HTML, registered for clicks.
            helper.setText(R.id.tv_resource_more, HtmlCompat.fromHtml(item.getIntro(), 0))
                    .addOnClickListener(R.id.tv_resource_more);
        } else if(helper.getItemViewType() == 1) {
            bindMagazines(helper, item.getMagazines());
            helper.setText(R.id.tv_resource_more, HtmlCompat.fromHtml(item.getIntro(), 0))
                    .addOnClickListener(R.id.tv_resource_more);
        }
    }

    /**
     * To bind magazines
     */
    private void bindMagazines(MyViewHolder helper, List<SimpleResource> magazines) {
        // A null or empty list hides the whole preview block and returns before any index is read,
        // so get(0) below is never reached without items.
        if(null == magazines || magazines.size() == 0) {
            helper.setGone(R.id.layout_resource, false);
            return;
        }
        helper.setGone(R.id.layout_resource, true);
        SimpleResource magazine;
        // Slots fill from the third down to the first, and a slot with no matching item is hidden;
        // with two magazines, slot 3 is hidden, slot 2 gets index 1 and slot 1 gets index 0.
        if(magazines.size() > 2) {
            magazine = magazines.get(2);
            helper.setGone(R.id.layout_resource_3, true);
            // The cover goes into the image view inside the ResourceCoverView, and the label joins
            // the year and issue numbers with fixed suffix characters.
            helper.loadImageInto(((ResourceCoverView) helper.getView(R.id.tv_resource_cover_3)).getImageView(), magazine.getCoverImageUrl(), R.color.color_img_placeholder)
                    .setText(R.id.tv_resource_name_3, magazine.getYear() + "年" + magazine.getIssue() + "期")
                    .setTag(R.id.layout_resource_3, magazine)
                    .addOnClickListener(R.id.layout_resource_3);
        } else {
            helper.setGone(R.id.layout_resource_3, false);
        }
        if(magazines.size() > 1) {
            magazine = magazines.get(1);
            helper.setGone(R.id.layout_resource_2, true);
            helper.loadImageInto(((ResourceCoverView) helper.getView(R.id.tv_resource_cover_2)).getImageView(), magazine.getCoverImageUrl(), R.color.color_img_placeholder)
                    .setText(R.id.tv_resource_name_2, magazine.getYear() + "年" + magazine.getIssue() + "期")
                    .setTag(R.id.layout_resource_2, magazine)
                    .addOnClickListener(R.id.layout_resource_2);
        } else {
            helper.setGone(R.id.layout_resource_2, false);
        }
        // Slot 1 is always filled, since the guard above leaves at least one magazine.
        magazine = magazines.get(0);
        helper.setGone(R.id.layout_resource_1, true);
        helper.loadImageInto(((ResourceCoverView) helper.getView(R.id.tv_resource_cover_1)).getImageView(), magazine.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name_1, magazine.getYear() + "年" + magazine.getIssue() + "期")
                .setTag(R.id.layout_resource_1, magazine)
                .addOnClickListener(R.id.layout_resource_1);
    }

    /**
     * To bind articles
     */
    private void bindArticles(MyViewHolder helper, List<SimpleResourceItem> articles) {
        // Same guard as bindMagazines, hiding the whole article block instead of indexing an empty
        // list.
        if(null == articles || articles.size() == 0) {
            helper.setGone(R.id.layout_resource_item, false);
            return;
        }
        helper.setGone(R.id.layout_resource_item, true);
        SimpleResourceItem article;
        // Mirrors the magazine slots: with three or more articles, indexes 0 to 2 fill the three
        // slots and any further articles are not shown.
        if(articles.size() > 2) {
            article = articles.get(2);
            helper.setGone(R.id.layout_resource_item_3, true);
            helper.loadImage(R.id.iv_article_cover_3, article.getCoverImageUrl(), R.color.color_img_placeholder)
                    .setText(R.id.tv_article_title_3, article.getResourceName())
                    .setText(R.id.tv_article_intro_3, article.getPubDate() + " " + article.getAuthor())
                    .setTag(R.id.layout_resource_item_3, article)
                    .addOnClickListener(R.id.layout_resource_item_3);
        } else {
            helper.setGone(R.id.layout_resource_item_3, false);
        }
        if(articles.size() > 1) {
            article = articles.get(1);
            helper.setGone(R.id.layout_resource_item_2, true);
            helper.loadImage(R.id.iv_article_cover_2, article.getCoverImageUrl(), R.color.color_img_placeholder)
                    .setText(R.id.tv_article_title_2, article.getResourceName())
                    .setText(R.id.tv_article_intro_2, article.getPubDate() + " " + article.getAuthor())
                    .setTag(R.id.layout_resource_item_2, article)
                    .addOnClickListener(R.id.layout_resource_item_2);
        } else {
            helper.setGone(R.id.layout_resource_item_2, false);
        }
        article = articles.get(0);
        helper.setGone(R.id.layout_resource_item_1, true);
        helper.loadImage(R.id.iv_article_cover_1, article.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_article_title_1, article.getResourceName())
                .setText(R.id.tv_article_intro_1, article.getPubDate() + " " + article.getAuthor())
                .setTag(R.id.layout_resource_item_1, article)
                .addOnClickListener(R.id.layout_resource_item_1);
    }

    @Override
    protected void convert(@NonNull MyViewHolder helper, SupportPublisher item) {
        bindPublisher(helper, item);
    }
}
