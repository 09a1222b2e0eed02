/*
 * Binds resource items into a multi-type list. The constructor maps each view type number to a
 * layout, and `convert` hands every item to `bindResource`, which picks its binding by the
 * holder's view type. Types 38 and 45 share the grid layout and differ only in the name text and
 * the publisher logo, while type 37 fills the editor-article layout.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.binder.ItemBinder;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class ModuleResourceAdapter extends SupportMultiItemQuickAdapter implements ItemBinder {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // Both casts assume the holder is a `MyViewHolder` and every list item is a
        // `SimpleResource`; any other item type fails here with a `ClassCastException`.
        bindResource((MyViewHolder) holder, (SimpleResource) item);
    }

    public ModuleResourceAdapter(List data) {
        super(data);
        // 38: magazine, 45: publisher resource, 37: editor article
        addItemType(38, R.layout.item_common_resource_grid);
        addItemType(45, R.layout.item_common_resource_grid);
        addItemType(37, R.layout.item_main_homepage_resource_editor_article);
    }

    protected void bindResource(@NonNull MyViewHolder holder, SimpleResource resource) {
        switch (holder.getItemViewType()) {
            case 38:
            case 45:
                String resourceName;
                if (holder.getItemViewType() == 38) {
                    // The name, a space, then the year with 年 and the issue with 期: for example,
                    // name "R", year 12 and issue 3 give "R 12年3期".
                    resourceName = resource.getResourceName() + " " + resource.getYear() + "年" + resource.getIssue() + "期";
                    // Type 38 and type 45 pass opposite flags to `setGone` for the logo layout, so
                    // only one of them shows the publisher logo.
                    holder.setGone(R.id.layout_publisher_logo, false);
                } else {
                    resourceName = resource.getResourceName();
                    // Type 45 needs `getStore()` and its head image to be non-null. The logo is
                    // loaded at that image's own width and height.
                    ImageResource headImage = resource.getStore().getHeadImage();
                    holder.loadSizedImage(R.id.iv_publisher_logo, headImage.getUrl(), headImage.getWidth(), headImage.getHeight())
                            .setGone(R.id.layout_publisher_logo, true);
                }
                // This runs for both grid types and shows the placeholder colour until the cover
                // loads.
                holder.loadImage(R.id.iv_resource_cover, resource.getCoverImageUrl(), R.color.color_img_placeholder)
                        .setText(R.id.tv_resource_name, resourceName);
                break;

            case 37:
                // The cover view is resized to the cover image's width and height before loading.
                // The card background is the resource's main colour string parsed by `ColorUtils`.
                holder.setViewSize(R.id.iv_resource_cover, resource.getCoverImage().getWidth(), resource.getCoverImage().getHeight())
                        .loadImage(R.id.iv_resource_cover, resource.getCoverImageUrl(), R.color.color_img_placeholder)
                        .setBackgroundColor(R.id.layout_resource_bg, ColorUtils.parseColor(resource.getMainColor()))
                        .setText(R.id.tv_resource_name, resource.getResourceName())
                        .setText(R.id.tv_resource_intro, resource.getSummary())
                        .setText(R.id.tv_resource_date, resource.getPubDate())
                        .setText(R.id.tv_resource_author, resource.getAuthor());
                break;
            // Any other view type gets no binding.
            default:
                break;
        }
    }
}
