/*
 * Binds user magazine rows from the item_user_magazine layout. convert casts each item to
 * SimpleResource, and bindMagazine loads its cover with a placeholder color and sets its name.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.marker.ResourceAdapterMarker;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class UserMagazineAdapter extends SupportQuickAdapter implements ResourceAdapterMarker {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be SimpleResource; any other type fails the cast with ClassCastException.
        bindMagazine((MyViewHolder) helper, (SimpleResource) item);
    }

    public UserMagazineAdapter(@Nullable List data) {
        super(R.layout.item_user_magazine, data);
    }

    protected void bindMagazine(@NonNull MyViewHolder holder, SimpleResource magazine) {
        holder
                .loadImage(R.id.iv_resource_cover, magazine.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, magazine.getResourceName());
    }
}
