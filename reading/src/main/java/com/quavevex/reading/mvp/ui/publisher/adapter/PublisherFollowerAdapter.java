/*
 * Shows a list of users in the shared common user row, one SimpleUser per row. Each row gets an
 * avatar with a default drawable, a membership badge chosen by pay type, the user name, and a join
 * time line built from the user's pubDate.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;

import java.util.List;

public class PublisherFollowerAdapter extends SupportQuickAdapter {

    public PublisherFollowerAdapter(@Nullable List data) {
        super(R.layout.item_common_user_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The casts require MyViewHolder holders and SimpleUser items; otherwise they throw
        // ClassCastException.
        bindUser((MyViewHolder) helper, (SimpleUser) item);
    }

    protected void bindUser(@NonNull MyViewHolder helper, SimpleUser item) {
        // The intro reads "加入时间：" (join time) followed by DateFormatter's formatting of
        // getPubDate().
        helper.loadImage(R.id.iv_user_avatar, item.getDisplayImageUrl(),
                R.drawable.ic_default_user_avatar)
                .setImageResource(R.id.iv_user_member_type,
                        MemberBadge.getMemberTypeIcon(item.getPayType()))
                .setText(R.id.tv_user_name, item.getUsername())
                .setText(R.id.tv_user_intro, "加入时间：" + DateFormatter.format(item.getPubDate()));

    }
}
