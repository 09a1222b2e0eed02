/*
 * Binds each BaseUser item to one item_common_user_list row through bindUser. convert casts the
 * holder to MyViewHolder and the item to BaseUser, so the adapter's data must hold only BaseUser
 * objects. The showFollow flag is read at each bind and controls the follow button.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;

import java.util.List;

/**
 * Row for a user with avatar, member badge, name, optional intro and an optional follow button.
 */
public class UserListAdapter extends SupportQuickAdapter {

    /**
     * Defaults to false, so the follow button stays hidden until setShowFollow(true) is called.
     */
    private boolean showFollow;
    private boolean selectable;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindUser((MyViewHolder) helper, (BaseUser) item);
    }

    public UserListAdapter(@Nullable List data) {
        super(R.layout.item_common_user_list, data);
    }

    /**
     * Read at bind time, so it only affects rows bound after the change.
     */
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    /**
     * setGone(id, true) makes the view visible here. The intro view is hidden when the intro is
     * null or empty, and the follow button follows showFollow.
     */
    protected void bindUser(@NonNull MyViewHolder holder, BaseUser user) {
        holder
                .loadImage(R.id.iv_user_avatar, user.getDisplayImageUrl(), R.drawable.ic_default_user_avatar)
                .setImageResource(R.id.iv_user_member_type, MemberBadge.getMemberTypeIcon(user.getPayType()))
                .setText(R.id.tv_user_name, user.getUsername())
                .setText(R.id.tv_user_intro, user.getIntro())
                .setGone(R.id.tv_user_intro, !TextUtils.isEmpty(user.getIntro()))
                .setGone(R.id.btn_follow, this.showFollow);
    }
}
