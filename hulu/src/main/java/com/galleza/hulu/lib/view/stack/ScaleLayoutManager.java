/*
 * Extends ViewPagerLayoutManager with an item decoration that adds itemSpace to the left and right
 * of each item, and with a pass that scales every laid-out child after each layout and horizontal
 * scroll. Scale falls linearly from 1 at the middle to MIN_SCALE at half the width away.
 */
package com.galleza.hulu.lib.view.stack;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A paging sideways list whose items stand {@code itemSpace} pixels apart and shrink the further
 * they are from the middle, so the current one stands out.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private final int itemSpace;
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            outRect.left = itemSpace;
            outRect.right = itemSpace;
        }
    };

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps the decoration from being added twice if the manager is attached
        // again.
        view.removeItemDecoration(itemDecoration);
        view.addItemDecoration(itemDecoration);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float centre = getWidth() / 2f;
        // A zero width would divide by zero below, so nothing is scaled then.
        if (centre <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float fraction = Math.min(1f, Math.abs(childCentre - centre) / centre);
            // Example on a 1000-pixel-wide list: the centre is 500, so a child centred at 750 gets
            // fraction 0.5 and scale 0.9, and one at 1000 or beyond gets 0.8.
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
