/*
 * Maps view types to layouts and fills each row by its entity class. Types 0 to 12 take the row
 * layout, except 3, which takes the cell layout, and 101 takes the section title layout. convert
 * first checks for SimpleResource, which sets its name and, on the cell layout, its cover. Any
 * other entity is read as a BaseResourceItem: on type 3 it is a cover-less cell named by title or
 * resource name, and on other types a full row with cover, title, summary and a free label.
 */
package com.quavevex.magazine.resource.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * Rows by template: an issue's catalog (template 3 a column title over its articles, free ones
 * marked) and the categories page (template 101 a category title, template 3 a resource cell of
 * the grid).
 */
public class ResourceAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * This is also the view type that selects the cell layout in the constructor.
     */
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_TITLE = 101;

    public ResourceAdapter(List<T> data) {
        super(data);
        // For example, type 5 gets the row layout and type 3 gets the cell layout.
        for (int type = 0; type <= 12; type++) {
            addItemType(type, type == TYPE_CATEGORY ? R.layout.item_resource_cell : R.layout.item_common_row);
        }
        // This is the only type above 12 that is registered.
        addItemType(TYPE_TITLE, R.layout.item_section_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, T entity) {
        if (entity instanceof SimpleResource) {
            SimpleResource resource = (SimpleResource) entity;
            helper.setText(R.id.tv_item_name, resource.getResourceName());
            // On other types, such as the title type 101, only the name is set.
            if (helper.getItemViewType() == TYPE_CATEGORY) {
                // Passing true makes the cover visible.
                helper.setGone(R.id.sdv_item_cover, true);
                ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), resource.getCoverImage());
            }
            return;
        }
        // Any entity that is not a SimpleResource must be a BaseResourceItem, or this cast throws.
        BaseResourceItem item = (BaseResourceItem) entity;
        if (helper.getItemViewType() == TYPE_CATEGORY) {
            // Passing false hides the cover, so an article cell shows only its name.
            helper.setGone(R.id.sdv_item_cover, false);
            helper.setText(R.id.tv_item_name, item.getTitle() != null ? item.getTitle() : item.getResourceName());
            return;
        }
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_item_sub, item.getSummary() == null ? "" : item.getSummary());
        // The label reads 免费 only when isFree is 1, and is empty otherwise.
        helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "免费" : "");
    }
}
