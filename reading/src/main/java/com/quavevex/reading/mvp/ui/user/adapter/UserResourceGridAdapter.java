/*
 * Binds grid cells for UserResourceItem entries from the item_user_resource_grid layout. convert
 * casts each item, and bindGridItem loads the cover with a placeholder color, then sets the name
 * and intro; any other item type fails the cast.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.marker.ArticleAdapterMarker;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;

import java.util.List;

public class UserResourceGridAdapter extends SupportQuickAdapter implements ArticleAdapterMarker {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGridItem((MyViewHolder) helper, (UserResourceItem) item);
    }

    public UserResourceGridAdapter(@Nullable List data) {
        super(R.layout.item_user_resource_grid, data);
    }

    protected void bindGridItem(@NonNull MyViewHolder holder, UserResourceItem resource) {
        // Every call sets all three views, so a recycled cell keeps nothing from the item it
        // showed before.
        holder
                .loadImage(R.id.iv_resource_cover, resource.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, resource.getResourceName())
                .setText(R.id.tv_resource_intro, resource.getIntro());
    }
}
