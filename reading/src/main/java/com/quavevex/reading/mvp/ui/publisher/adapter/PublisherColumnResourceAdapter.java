/*
 * Binds publisher column entries to list rows, choosing a layout and a binder by the integer view
 * type that the multi-item base adapter reports for each row. The constructor registers twelve
 * view types against layouts. bindResource routes each type to one of six private binders, and the
 * three dynamic binders share bindDynamicHeader for the poster's avatar, badge, name, action label
 * and date. Every row item must be a PublisherColumnResource, and dynamic rows also need a
 * non-null user. getActionText maps an action code to the label shown beside the user name.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.DynamicType;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.PublisherColumnResource;

import java.util.List;

public class PublisherColumnResourceAdapter extends SupportMultiItemQuickAdapter
        implements ColumnItemType, DynamicType {

    /**
     * Several types share one layout: 38 and 46 both use the book layout, and 204 and 205 both use
     * the dynamic book layout, so the binders tell them apart by view type. RecyclerView pools
     * holders by view type, so a view hidden for one type is not reused for another.
     */
    public PublisherColumnResourceAdapter(List data) {
        super(data);
        addItemType(34, R.layout.item_publisher_resource_article);
        addItemType(340, R.layout.item_publisher_resource_article_with_image);
        addItemType(48, R.layout.item_publisher_resource_audio_grid);
        addItemType(38, R.layout.item_publisher_resource_book);
        addItemType(46, R.layout.item_publisher_resource_book);
        addItemType(47, R.layout.item_publisher_resource_article_group);

        addItemType(205, R.layout.item_publisher_dynamic_book);
        addItemType(204, R.layout.item_publisher_dynamic_book);
        addItemType(206, R.layout.item_publisher_dynamic_article_group);
        addItemType(203, R.layout.item_publisher_dynamic_audio);
        addItemType(201, R.layout.item_publisher_dynamic_article);
        addItemType(202, R.layout.item_publisher_dynamic_article_with_image);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Both casts throw ClassCastException unless the base adapter supplies MyViewHolder
        // instances and the list holds only PublisherColumnResource items.
        bindResource((MyViewHolder) helper, (PublisherColumnResource) item);
    }

    protected void bindResource(@NonNull MyViewHolder helper, PublisherColumnResource item) {
        // Any type outside the twelve registered falls through and binds nothing. Type 47 uses the
        // article group layout but is bound as a book, and type 206 likewise goes through
        // bindDynamicBook.
        switch (helper.getItemViewType()) {
            case 34:
            case 340:
                bindArticle(helper, item);
                break;
            case 48:
                bindAudio(helper, item);
                break;
            case 38:
            case 46:
            case 47:
                bindBook(helper, item);
                break;

            case 204:
            case 205:
            case 206:
                bindDynamicBook(helper, item);
                break;
            case 201:
            case 202:
                bindDynamicArticle(helper, item);
                break;

            case 203:
                bindDynamicAudio(helper, item);
                break;
        }

    }

    private void bindArticle(MyViewHolder helper, PublisherColumnResource item) {
        // Only type 340 loads a cover, so type 34 rows get just the title and date.
        if (helper.getItemViewType() == 340) {
            helper.loadImage(R.id.iv_article_cover, item.getCoverImageUrl(), R.color.color_img_placeholder);
        }
        // The publisher block is hidden in these rows, and the intro line shows the publication
        // date rather than a summary.
        helper.setGone(R.id.layout_publisher, false)
                .setText(R.id.tv_article_title, item.getResourceName())
                .setText(R.id.tv_article_intro, item.getPubDate());
    }

    private void bindAudio(MyViewHolder helper, PublisherColumnResource item) {
        helper.loadImage(R.id.iv_audio_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_audio_title, item.getResourceName())
                .setText(R.id.tv_audio_subtitle, item.getIssue());
    }

    private void bindBook(MyViewHolder helper, PublisherColumnResource item) {
        // The intro depends on type: 46 shows the author, and 38 shows the issue label, e.g. issue
        // 5 gives the year followed by 年第5期. Type 47 leaves tv_resource_intro unset.
        if (helper.getItemViewType() == 46) {
            helper.setText(R.id.tv_resource_intro, item.getAuthor());
        } else if (helper.getItemViewType() == 38) {
            helper.setText(R.id.tv_resource_intro, item.getYear() + "年第" + item.getIssue() + "期");
        }

        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_title, item.getResourceName())
                .setText(R.id.tv_resource_subtitle, item.getSummary());
    }

    private void bindDynamicArticle(MyViewHolder helper, PublisherColumnResource item) {
        bindDynamicHeader(helper, item);
        // Only 202 loads a cover, so 201 shows just the header and title.
        if (helper.getItemViewType() == 202)
            helper.loadImage(R.id.iv_article_cover, item.getCoverImageUrl(), R.color.color_img_placeholder);

        helper.setText(R.id.tv_article_title, item.getResourceName());
    }

    private void bindDynamicAudio(MyViewHolder helper, PublisherColumnResource item) {
        bindDynamicHeader(helper, item);
        helper.loadImage(R.id.iv_audio_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_audio_title, item.getResourceName());
    }

    private void bindDynamicBook(MyViewHolder helper, PublisherColumnResource item) {
        bindDynamicHeader(helper, item);
        String title = item.getResourceName();
        // Only 205 appends the issue label straight onto the name with no separator, e.g. name
        // "Weekly" and issue 5 give "Weekly", then the year, then 年第5期. Types 204 and 206 keep the
        // plain name.
        if (helper.getItemViewType() == 205) {
            title += item.getYear() + "年第" + item.getIssue() + "期";
        }
        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_title, title);
    }

    private void bindDynamicHeader(MyViewHolder helper, PublisherColumnResource item) {
        // getUser() is dereferenced three times, so a dynamic item with no user throws
        // NullPointerException. The source view gets a child click listener on every bind,
        // reported through the adapter's item child click callback, even when it ends up hidden.
        helper.loadImage(R.id.iv_user_avatar, item.getUser().getDisplayImageUrl(),
                R.drawable.ic_default_user_avatar)
                .setImageResource(R.id.iv_user_member_type,
                        MemberBadge.getMemberTypeIcon(item.getUser().getPayType()))
                .setText(R.id.tv_user_name, item.getUser().getUsername())
                .setText(R.id.tv_dynamic_type, getActionText(item.getRecommendType()))
                .setText(R.id.tv_dynamic_date, item.getPubDate())
                .addOnClickListener(R.id.tv_dynamic_source);

        // Items added to a special group show the group name instead of the comment
        BaseResource specialGroup = item.getSpecialGroup();
        if (specialGroup != null) {
            helper.setGone(R.id.tv_dynamic_comment, false)
                    .setGone(R.id.tv_dynamic_source, true)
                    .setText(R.id.tv_dynamic_source, specialGroup.getResourceName());
        } else {
            // Without a group, the comment shows only when non-empty and the source link is
            // hidden. Both branches set both views, so a recycled row cannot keep the other
            // branch's visibility.
            helper.setGone(R.id.tv_dynamic_comment, !TextUtils.isEmpty(item.getComment()))
                    .setGone(R.id.tv_dynamic_source, false)
                    .setText(R.id.tv_dynamic_comment, item.getComment());
        }


    }

    /**
     * Maps the recommend type codes 1 to 7 to a label: collected, commented, shared, posted a
     * broadcast, published a novel, created a special issue, added to a special issue. Any other
     * code, including 0, returns the empty string. The labels for codes 5 to 7 start with a
     * non-breaking space.
     */
    public String getActionText(int action) {

        String collectionAction = "";
        switch (action) {
            case 1:
                collectionAction = "收藏了：";
                break;
            case 2:
                collectionAction = "评论了：";
                break;
            case 3:
                collectionAction = "分享了：";
                break;
            case 4:
                collectionAction = "发布了广播：";
                break;
            case 5:
                collectionAction = "\u00a0发布了小说：";
                break;
            case 6:
                collectionAction = "\u00a0创建了专刊：";
                break;
            case 7:
                collectionAction = "\u00a0添加到专刊：";
                break;
        }
        return collectionAction;
    }
}
