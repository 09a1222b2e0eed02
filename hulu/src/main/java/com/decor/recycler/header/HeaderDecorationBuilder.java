package com.decor.recycler.header;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builds the decoration of a list with title rows: each row of the given view type, but the
 * first, keeps a gap above it, so the groups stand apart.
 */
public class HeaderDecorationBuilder {
    private final int headerViewType;
    private int gap = 12;

    public HeaderDecorationBuilder(int headerViewType) {
        this.headerViewType = headerViewType;
    }

    /** The gap in dp. */
    public HeaderDecorationBuilder gap(int gap) {
        this.gap = gap;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder != null && holder.getItemViewType() == headerViewType && holder.getAdapterPosition() > 0) {
                    outRect.top = (int) (gap * view.getResources().getDisplayMetrics().density);
                }
            }
        };
    }
}
