/*
 * Binds ResourceItemComment rows in four view types: plain articles and recommended articles, each
 * with or without a cover image. convert casts each row and passes it to bindComment, which groups
 * the codes by kind and loads a cover only for the image variants. Plain rows show the title and
 * publication date. Recommended rows also show the recommending user's avatar, member badge and
 * name, the recommendation type and date, and an optional comment.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.binder.ItemBinder;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;

import java.util.List;

public class PublisherResourceItemAdapter extends SupportMultiItemQuickAdapter implements ItemBinder {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // Throws ClassCastException unless every item is a ResourceItemComment.
        bindComment((MyViewHolder) holder, (ResourceItemComment) item);
    }

    public PublisherResourceItemAdapter(List data) {
        super(data);
        // 34/340: plain article (without/with image), 36/360: recommended article (without/with image)
        addItemType(34, R.layout.item_common_article_list);
        // Each with-image code here is its plain code times ten (34 → 340, 36 → 360). bindComment
        // tests all four codes one by one, so a new pair needs both registering here and handling
        // there.
        addItemType(340, R.layout.item_common_article_list_with_image);
        addItemType(36, R.layout.item_publisher_article_list);
        addItemType(360, R.layout.item_publisher_article_list_with_image);
    }

    /**
     * A view type other than these four matches neither branch and leaves the row unbound.
     */
    protected void bindComment(@NonNull MyViewHolder helper, ResourceItemComment comment) {
        // Types 34 and 340 use the plain article layouts. Only the "0"-suffixed types have a cover
        // view, so only they load one.
        if (helper.getItemViewType() == 34 ||
                helper.getItemViewType() == 340) {
            if (helper.getItemViewType() == 340) {
                helper.loadImage(R.id.iv_article_cover, comment.getCoverImageUrl(), R.color.color_img_placeholder);
            }
            // Hides the publisher block and reuses the intro line to show the publication date.
            helper.setGone(R.id.layout_publisher, false)
                    .setText(R.id.tv_article_title, comment.getResourceName())
                    .setText(R.id.tv_article_intro, comment.getPubDate());
        } else if (helper.getItemViewType() == 36 ||
                helper.getItemViewType() == 360) {
            // As in the plain branch, only 360 has a cover view to load. The comment line below is
            // shown only when the comment text is non-empty, and a null comment counts as empty.
            // The recommendation type label always has "了：" appended.
            if (helper.getItemViewType() == 360) {
                helper.loadImage(R.id.iv_article_cover, comment.getCoverImageUrl(), R.color.color_img_placeholder);
            }
            // For 36 and 360, getUser() must be non-null, or binding throws NullPointerException.
            helper.loadImage(R.id.iv_user_avatar, comment.getUser().getDisplayImageUrl(), R.drawable.ic_default_user_avatar)
                    .setImageResource(R.id.iv_user_member_type, MemberBadge.getMemberTypeIcon(comment.getUser().getPayType()))
                    .setText(R.id.tv_user_name, comment.getUser().getUsername())
                    .setText(R.id.tv_article_recommend_type, comment.getRecommendTypeStr() + "了：")
                    .setText(R.id.tv_article_recommend_date, comment.getPubDate())
                    .setGone(R.id.tv_article_comment, !TextUtils.isEmpty(comment.getComment()))
                    .setText(R.id.tv_article_comment, comment.getComment())
                    .setText(R.id.tv_article_title, comment.getResourceName());
        }
    }
}
