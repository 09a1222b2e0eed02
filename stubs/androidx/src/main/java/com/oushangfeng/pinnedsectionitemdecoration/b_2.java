/*
 * Reuses one holder per pinned type, rebinding and measuring it only when the header's position
 * changes; the header is only drawn, so touches on it reach the item beneath.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (obfuscated name as its
 * callers use it): the section header above the first visible item (an item of a pinned view
 * type) is drawn at the top of the list, pushed up by the next one as it arrives. Built with
 * new b_2.Builder(pinnedViewTypes...).create().
 */
public class b_2 extends RecyclerView.ItemDecoration {
    private final Set<Integer> pinnedTypes;
    private RecyclerView.ViewHolder headerHolder;
    private int headerType = -1;
    private int headerPosition = -1;

    private b_2(Set<Integer> pinnedTypes) {
        this.pinnedTypes = pinnedTypes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = firstPosition;
        while (position >= 0 && !pinnedTypes.contains(adapter.getItemViewType(position))) {
            position--;
        }
        if (position < 0) {
            return;
        }
        int type = adapter.getItemViewType(position);
        if (headerHolder == null || headerType != type) {
            headerHolder = adapter.createViewHolder(parent, type);
            headerType = type;
            headerPosition = -1;
        }
        View header = headerHolder.itemView;
        if (headerPosition != position) {
            adapter.bindViewHolder(headerHolder, position);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerPosition = position;
        }
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition != RecyclerView.NO_POSITION
                    && pinnedTypes.contains(adapter.getItemViewType(childPosition))) {
                // Example: a 40 px header and the next pinned item's top at 25 give an offset of
                // -15, so the header is drawn 15 px higher.
                if (child.getTop() > 0 && child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restore();
    }

    public static class Builder {
        private final Set<Integer> pinnedTypes = new HashSet<>();

        public Builder(int... pinnedViewTypes) {
            for (int type : pinnedViewTypes) {
                pinnedTypes.add(type);
            }
        }

        public b_2 create() {
            return new b_2(pinnedTypes);
        }
    }
}
