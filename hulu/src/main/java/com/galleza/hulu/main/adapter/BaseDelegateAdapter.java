/*
 * Supplies vlayout's DelegateAdapter with a fixed block: the layout helper passed in decides where
 * rows go, every row is inflated from one layout id, and the row count and view type are constants
 * set at construction. Subclasses override onBindViewHolder to fill the rows. The base binding
 * does nothing, so a plain instance shows the inflated layout as it is.
 */
package com.galleza.hulu.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A block of a vlayout page: {@code count} rows of one layout and view type, placed by the
 * layout helper. A subclass fills the rows in {@link #onBindViewHolder}.
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    protected final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutId;
    private final int count;
    private final int viewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself. The
        // viewType argument is not read, because every row of this block uses layoutId.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is final, so changing how many rows a block has means building a new adapter.
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
