/*
 * Binds a list of SimpleResource items as two kinds of rows: type 3, a column header showing a
 * module name with a "more" button, and type 2, a grid item with a cover image and a title.
 * convert casts each row and hands it to bindResource, which picks what to bind by the holder's
 * view type.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.binder.ResourceBinder;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class MagazineModuleAdapterType extends SupportMultiItemQuickAdapter implements ResourceBinder {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // Both casts throw ClassCastException unless the holder is a MyViewHolder and every list
        // item is a SimpleResource.
        bindResource((MyViewHolder) holder, (SimpleResource) item);
    }

    public MagazineModuleAdapterType(List data) {
        super(data);
        // 3: module column header, 2: resource grid item
        addItemType(3, R.layout.item_magazine_list_column);
        addItemType(2, R.layout.item_common_resource_grid);
    }

    protected void bindResource(@NonNull MyViewHolder holder, SimpleResource resource) {
        switch (holder.getItemViewType()) {
            case 2:
                // The title gets year and issue appended only when both are non-null. For example,
                // name "X", year "2020" and issue "5" give "X 2020年5期", and a null issue gives
                // just "X".
                String resourceName = resource.getResourceName();
                String year = resource.getYear();
                String issue = resource.getIssue();

                holder.loadImage(R.id.iv_resource_cover, resource.getCoverImageUrl(), R.color.color_img_placeholder)
                        .setText(R.id.tv_resource_name, (year == null || issue == null)
                                ? resourceName : resourceName + " " + year + "年" + issue + "期");
                break;

            case 3:
                // Registering the "more" button sends its clicks to the adapter's item-child click
                // listener rather than the row's item click.
                holder.setText(R.id.tv_module_name, resource.getResourceName())
                        .addOnClickListener(R.id.btn_module_more);
                break;
            // Any other view type binds nothing, so such a row keeps its layout's defaults.
            default:
                break;
        }
    }
}
