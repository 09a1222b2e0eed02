package com.quavevex.reading.app.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The program's single-layout list adapter: BRVAH's adapter whose rows are {@link MyViewHolder}s
 * unless the subclass names another holder class.
 */
public abstract class SupportQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public SupportQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public SupportQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public SupportQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        K holder = super.createBaseViewHolder(view);
        return holder.getClass() == BaseViewHolder.class ? (K) new MyViewHolder(view) : holder;
    }

    /** Takes the adapter off the list when the list's page goes away. */
    public void release(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() == this) {
            recyclerView.setAdapter(null);
        }
    }
}
