/*
 * Binds article rows with the first comment shown under each one, in view types 34 and 340. Type
 * 340 uses the layout that adds a cover image. convertComment sets the publisher strip and the
 * cover the same way the plain article rows do. It then builds a colored "name：content" line from
 * the first comment, and it hides that line when there is no comment text.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;

import java.util.List;

// Multi-item adapter for article comment list with optional cover image.
public class ArticleCommentAdapter extends SupportMultiItemQuickAdapter implements ColumnItemType {

    public ArticleCommentAdapter(List data) {
        super(data);
        // The two types select the plain and the with-image comment layouts. convertComment checks
        // for 340 before it loads a cover.
        addItemType(34, R.layout.item_common_article_comment_list);
        addItemType(340, R.layout.item_common_article_comment_list_with_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertComment((MyViewHolder) helper, (ResourceItemComment) item);
    }


    protected void convertComment(@NonNull MyViewHolder helper, ResourceItemComment item) {
        // Only a getShowLogo() of 1 shows the publisher strip, and getStore() must be non-null in
        // that case. The logo or the name is shown, never both, and INVISIBLE keeps the hidden
        // view's space so the strip's layout does not shift.
        if (item.getShowLogo() == 1) {
            helper.setGone(R.id.layout_publisher, true);
            SimplePublisher publisher = item.getStore();
            ImageResource coverImage = publisher.getCoverImage();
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
        // iv_article_cover exists only in the 340 layout, so the cover is loaded only for that
        // type.
        if (helper.getItemViewType() == 340) {
            helper.loadImage(R.id.iv_article_cover, item.getCoverImageUrl(),
                    R.color.color_img_placeholder);
        }
        // A comment counts only when getFirstComment() is non-null and its content is neither null
        // nor empty. This flag also decides the visibility of tv_article_comment further down.
        boolean hasComment = item.getFirstComment() != null && !TextUtils.isEmpty(item.getFirstComment().getContent());
        if (hasComment) {
            // getUser() must be non-null whenever there is a comment, because it is read without a
            // check.
            String name = item.getFirstComment().getUser().getUsername();
            // A full-width colon joins the name and the text. For example, username "Ann" and
            // content "Hi" give "Ann：Hi".
            String commentStr = name + "：" + item.getFirstComment().getContent();
            SpannableString spanStr = new SpannableString(commentStr);
            // Only the name is colored, from index 0 up to name.length(). For "Ann：Hi" that is
            // characters 0 to 3. EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later
            // inserted at its edges.
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_article_comment, spanStr);
        }

        // Text is set only when a comment exists. setGone(..., hasComment) then hides the comment
        // view otherwise, so stale text from a recycled row stays hidden.
        helper.setText(R.id.tv_article_title, item.getResourceName())
                .setText(R.id.tv_article_intro, item.getIntro())
                .setGone(R.id.tv_article_comment, hasComment)
                .addOnClickListener(R.id.iv_article_share);
    }
}
