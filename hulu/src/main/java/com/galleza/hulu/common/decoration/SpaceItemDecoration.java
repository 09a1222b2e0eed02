/*
 * Adds spacing around items, converted from dp when constructed. The four-value form puts the same
 * space on each side of every item. The single-gap form adds space only on the left of every item
 * after the first.
 */
package com.galleza.hulu.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galleza.hulu.lib.utils.DensityUtils;

/** Space around each item, in dp: left, top, right, bottom; or one gap before every item but the first. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * In the single-gap form, left holds the gap and the other three are 0.
     */
    private final int left, top, right, bottom;
    private final boolean between;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = DensityUtils.dp2px(left);
        this.top = DensityUtils.dp2px(top);
        this.right = DensityUtils.dp2px(right);
        this.bottom = DensityUtils.dp2px(bottom);
        // The four-value form uses the same offsets for every item.
        this.between = false;
    }

    public SpaceItemDecoration(int gap) {
        this.left = DensityUtils.dp2px(gap);
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
        // Marks the single-gap form that getItemOffsets checks.
        this.between = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (between) {
            // The item at adapter position 0 gets no gap and each later item gets the gap on its
            // left; a view with no adapter position (-1) still gets the gap.
            outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : left, 0, 0, 0);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }
}
