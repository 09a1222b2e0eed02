/*
 * Shows each BaseUser as a row holding only the user's avatar, loaded from the display image URL
 * with a default avatar as fallback.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;

import java.util.List;

public class ResourceUserAdapter extends SupportQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The casts require the holder to be a MyViewHolder and every item to be a BaseUser;
        // anything else throws ClassCastException.
        bindItem((MyViewHolder) helper, (BaseUser) item);
    }

    public ResourceUserAdapter(@Nullable List data) {
        super(R.layout.item_resource_user, data);
    }

    protected void bindItem(@NonNull MyViewHolder holder, BaseUser user) {
        holder.loadImage(R.id.iv_user_avatar, user.getDisplayImageUrl(), R.drawable.ic_default_user_avatar);
    }
}
