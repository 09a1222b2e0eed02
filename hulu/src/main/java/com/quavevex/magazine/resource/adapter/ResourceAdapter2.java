/*
 * Binds a mixed list of resource items to two layouts chosen by view type. Type 3 gets a
 * section-title row that shows only a name. Every other type from 0 to 12 gets a cover row with
 * title, summary and a free mark.
 */
package com.quavevex.magazine.resource.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * The catalog of a magazine part resource: section titles (template 3) and articles, free ones
 * marked.
 */
public class ResourceAdapter2 extends BaseMultiItemQuickAdapter<BaseResourceItem, BaseViewHolder> {
    public static final int TYPE_CATEGORY = 3;

    public ResourceAdapter2(List<BaseResourceItem> data) {
        super(data);
        // Registers all 13 types from 0 to 12, so 12 share the row layout and only type 3 maps to
        // the title layout; a type outside this range is not registered here.
        for (int type = 0; type <= 12; type++) {
            addItemType(type, type == TYPE_CATEGORY ? R.layout.item_section_title : R.layout.item_common_row);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseResourceItem item) {
        if (helper.getItemViewType() == TYPE_CATEGORY) {
            // A section title falls back to the resource name only when getTitle() is null; an
            // empty title is still shown as empty.
            helper.setText(R.id.tv_item_name, item.getTitle() != null ? item.getTitle() : item.getResourceName());
            return;
        }
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_item_sub, item.getSummary() == null ? "" : item.getSummary());
        // Only isFree exactly 1 shows the free mark; any other value sets empty text, so a reused
        // row drops a mark from an earlier item.
        helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "免费" : "");
    }

    /** The one header of the list: replaces any header shown before. */
    public void setHeaderView(View header) {
        removeAllHeaderView();
        addHeaderView(header);
    }
}
