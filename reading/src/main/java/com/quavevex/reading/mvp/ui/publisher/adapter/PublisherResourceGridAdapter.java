/*
 * Binds SimpleResource items into a grid whose three view types, 1, 8 and 7, all use the common
 * resource grid layout. Type 1 labels the cell with its year and issue and hides the publisher
 * logo. Types 8 and 7 show the resource name, and all three load the cover.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ResourceItemBinder;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class PublisherResourceGridAdapter extends SupportMultiItemQuickAdapter implements ResourceItemBinder {
    public PublisherResourceGridAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_common_resource_grid);
        addItemType(8, R.layout.item_common_resource_grid);
        addItemType(7, R.layout.item_common_resource_grid);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be SimpleResource and holders MyViewHolder, or the casts throw
        // ClassCastException.
        bindResource((MyViewHolder) helper, (SimpleResource) item);
    }

    protected void bindResource(@NonNull MyViewHolder helper, SimpleResource item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 8:
            case 7:
                String resourceName;
                // For type 1 the label is the year, then 年, the issue and 期, with no 第, e.g. issue
                // 5 ends in 年5期.
                if (helper.getItemViewType() == 1) {
                    resourceName = item.getYear() + "年" + item.getIssue() + "期";
                    // Holders are pooled per view type, so this hide never carries over to a type
                    // 8 or type 7 cell.
                    helper.setGone(R.id.layout_publisher_logo, false);

                } else {
                    resourceName = item.getResourceName();
                }
                helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(),
                        R.color.color_img_placeholder)
                        .setText(R.id.tv_resource_name, resourceName);
                break;
        }


    }
}
