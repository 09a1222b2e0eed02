package com.quavevex.reading.app.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The program's list adapter with a layout per item type (addItemType): BRVAH's multi-type adapter
 * whose rows are {@link MyViewHolder}s unless the subclass names another holder class.
 */
public abstract class SupportMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public SupportMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        K holder = super.createBaseViewHolder(view);
        return holder.getClass() == BaseViewHolder.class ? (K) new MyViewHolder(view) : holder;
    }
}
