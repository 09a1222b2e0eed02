/*
 * Binds the user's resources with three layouts keyed by view type: 101 shows only the title, 341
 * shows the title and intro, and 342 adds a cover image to those. Each item is cast to
 * UserResourceItem, and convertResource picks the views to fill from the holder's view type.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.mvp.model.entity.resource.expand.UserResourceItem;

import java.util.List;

public class UserResourceAdapter extends SupportMultiItemQuickAdapter implements ColumnItemType {

    public UserResourceAdapter(List data) {
        super(data);
        // These three type-to-layout pairs are the only types convertResource binds, so a new type
        // needs an entry here and a case below.
        addItemType(101, com.quavevex.reading.R.layout.item_user_resource_list_column);
        addItemType(341, com.quavevex.reading.R.layout.item_user_resource_list);
        addItemType(342, com.quavevex.reading.R.layout.item_user_resource_list_with_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertResource((MyViewHolder) helper, (UserResourceItem) item);
    }

    protected void convertResource(@NonNull MyViewHolder helper, UserResourceItem item) {
        switch (helper.getItemViewType()) {
            case 101:
                helper.setText(com.quavevex.reading.R.id.tv_resource_title, item.getResourceName());
                break;
            case 341:
                helper.setText(com.quavevex.reading.R.id.tv_resource_title, item.getResourceName())
                        .setText(com.quavevex.reading.R.id.tv_resource_intro, item.getIntro());
                break;
            case 342:
                // Only this layout has a cover view, so it alone loads an image, showing a colour
                // placeholder while the image loads.
                helper.loadImage(com.quavevex.reading.R.id.iv_resource_cover, item.getCoverImageUrl(),
                        com.quavevex.reading.R.color.color_img_placeholder)
                        .setText(com.quavevex.reading.R.id.tv_resource_title, item.getResourceName())
                        .setText(com.quavevex.reading.R.id.tv_resource_intro, item.getIntro());
                break;
        }
    }
}
