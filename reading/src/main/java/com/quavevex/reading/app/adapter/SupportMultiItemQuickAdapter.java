package com.quavevex.reading.app.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The program's list adapter with a layout per item type (addItemType, the item's template type):
 * a {@link SupportQuickAdapter}, so the pages take it as their list's adapter.
 */
public abstract class SupportMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends SupportQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public SupportMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout for item type " + viewType + " in " + getClass().getName());
        }
        return createBaseViewHolder(parent, layout);
    }
}
