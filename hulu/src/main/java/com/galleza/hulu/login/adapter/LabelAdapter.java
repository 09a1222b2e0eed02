package com.galleza.hulu.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.store.Category;

import java.util.List;

/** The labels (categories) of the label screen, each a chip the user taps to pick or drop. */
public class LabelAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public LabelAdapter(List<Category> data) {
        super(R.layout.item_select_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_select_label_item, item.getResourceName());
        helper.addOnClickListener(R.id.tv_select_label_item);
    }
}
