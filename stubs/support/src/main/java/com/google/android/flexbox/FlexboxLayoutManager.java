/*
 * Every item is bound and laid out on each layout pass, including those scrolled out of view,
 * where the library's manager lays out only the visible ones. setFlexDirection is stored but rows
 * are always used. Per-item flex grow, shrink and align-self have no effect, since items keep
 * plain RecyclerView.LayoutParams.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for flexbox-layout's FlexboxLayoutManager on the support RecyclerView (the served
 * flexbox 3.0.0 is built on androidx's RecyclerView, which a support program can't take). It lays
 * the items out in rows (direction ROW) that wrap when {@link FlexWrap#WRAP} is set; each row
 * starts at the left, the right or is centred as justifyContent says, and with
 * {@link AlignItems#STRETCH} its items take the row's height. The list scrolls vertically.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexWrap = FlexWrap.WRAP;
    private int flexDirection = FlexDirection.ROW;
    private int justifyContent = JustifyContent.FLEX_START;
    private int alignItems = AlignItems.STRETCH;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int used = 0;
        int top = getPaddingTop();
        for (int i = 0; i < state.getItemCount(); i++) {
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            int itemWidth = outerWidth(item);
            if (flexWrap != FlexWrap.NOWRAP && !row.isEmpty() && used + itemWidth > width) {
                top += placeRow(row, used, width, top);
                row.clear();
                used = 0;
            }
            row.add(item);
            used += itemWidth;
        }
        if (!row.isEmpty()) {
            top += placeRow(row, used, width, top);
        }
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    /** Places one row of items at {@code top}; returns its height. */
    private int placeRow(List<View> row, int used, int width, int top) {
        int height = 0;
        for (View item : row) {
            height = Math.max(height, outerHeight(item));
        }
        int left = getPaddingLeft();
        // Only CENTER and FLEX_END move a row. Any other justifyContent value, including the
        // library's space-between and space-around modes, places the row from the left edge.
        if (justifyContent == JustifyContent.CENTER) {
            left += Math.max(0, width - used) / 2;
        } else if (justifyContent == JustifyContent.FLEX_END) {
            left += Math.max(0, width - used);
        }
        for (View item : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
            int itemHeight = getDecoratedMeasuredHeight(item);
            if (alignItems == AlignItems.STRETCH && outerHeight(item) < height) {
                itemHeight = height - lp.topMargin - lp.bottomMargin;
                item.measure(View.MeasureSpec.makeMeasureSpec(item.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemHeight - (getDecoratedMeasuredHeight(item) - item.getMeasuredHeight()),
                                View.MeasureSpec.EXACTLY));
            }
            int itemWidth = outerWidth(item);
            layoutDecoratedWithMargins(item, left, top, left + itemWidth, top + itemHeight + lp.topMargin + lp.bottomMargin);
            left += itemWidth;
        }
        return height;
    }

    private int outerWidth(View item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        return getDecoratedMeasuredWidth(item) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        return getDecoratedMeasuredHeight(item) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int next = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int consumed = next - scrollOffset;
        scrollOffset = next;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
