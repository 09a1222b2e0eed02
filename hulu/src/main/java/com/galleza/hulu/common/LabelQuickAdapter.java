package com.galleza.hulu.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.lib.adapter.LabelViewHolder;

import java.util.List;

/** A list of labels of any kind, whose rows are {@link LabelViewHolder}s. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class LabelQuickAdapter extends BaseQuickAdapter {

    public LabelQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new LabelViewHolder(view);
    }
}
