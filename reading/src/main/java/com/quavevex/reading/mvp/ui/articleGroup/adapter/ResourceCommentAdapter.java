/*
 * Binds each Comment to a row showing the author's avatar (with a default image), a member badge
 * chosen from the pay type, the name, the text, the date and the like count, and marks the like
 * control selected when isLike is 1.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.Comment;

import java.util.List;

public class ResourceCommentAdapter extends SupportQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem((MyViewHolder) helper, (Comment) item);
    }

    public ResourceCommentAdapter(@Nullable List data) {
        super(R.layout.item_resource_comment, data);
    }

    protected void bindItem(@NonNull MyViewHolder holder, Comment resourceComment) {
        // Every user field is read through getUser(), so each comment must carry a user. The like
        // view is registered as a child click target, so taps on it go to the adapter's item-child
        // click listener instead of counting as a row click.
        holder.loadImage(R.id.iv_user_avatar, resourceComment.getUser().getDisplayImageUrl(), R.drawable.ic_default_user_avatar)
                .setSelected(R.id.tv_comment_like, resourceComment.getIsLike() == 1)
                .setImageResource(R.id.iv_user_member_type, MemberBadge.getMemberTypeIcon(resourceComment.getUser().getPayType()))
                .setText(R.id.tv_user_name, resourceComment.getUser().getUsername())
                .setText(R.id.tv_comment_content, resourceComment.getComment())
                .setText(R.id.tv_comment_date, resourceComment.getPubDate())
                .setText(R.id.tv_comment_like, String.valueOf(resourceComment.getLikesCount()))
                .addOnClickListener(R.id.tv_comment_like);
    }
}
