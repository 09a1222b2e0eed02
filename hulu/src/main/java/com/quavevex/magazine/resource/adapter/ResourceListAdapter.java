/*
 * Extends ArticleListAdapter with one more view type, 11, whose rows show a day title taken from
 * the item's resource name. Rows of every other type go to the parent's binding.
 */
package com.quavevex.magazine.resource.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResourceItem;

import java.util.List;

/** Articles read, under a title row for each day of reading (template 11). */
public class ResourceListAdapter extends ArticleListAdapter {
    public static final int TYPE_DAY = 11;

    public ResourceListAdapter(List<SimpleResourceItem> data) {
        super(data);
        addItemType(TYPE_DAY, R.layout.item_section_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleResourceItem item) {
        if (helper.getItemViewType() == TYPE_DAY) {
            // Day rows carry their title in getResourceName(), not in a separate field.
            helper.setText(R.id.tv_item_name, item.getResourceName());
            return;
        }
        super.convert(helper, item);
    }
}
