/*
 * Binds each SimpleResource to a label row that shows only its resource name; clicks and the
 * item's other fields are handled by whoever owns the adapter.
 */
package com.quavevex.magazine.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/** The hot magazines of the search page as labels. */
public class LabelAdapter extends BaseQuickAdapter<SimpleResource, BaseViewHolder> {

    public LabelAdapter(List<SimpleResource> data) {
        super(R.layout.item_magazine_search_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleResource item) {
        helper.setText(R.id.tv_search_label, item.getResourceName());
    }
}
