/*
 * Reserves space under each item of a list and paints a filled rectangle there. The line starts
 * marginLeft from the item's left edge and ends at its right edge. Sizes are converted from dp
 * once, in the constructor.
 */
package com.galleza.hulu.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galleza.hulu.lib.utils.DensityUtils;

/** A thin line under each item of a vertical list, indented on the left (sizes in dp). */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds only the colour, set once in the constructor.
     */
    private final Paint paint = new Paint();
    private final int height;
    private final int marginLeft;

    public ItemDividerDecoration(Context context, int orientation, double heightDp, double marginLeftDp, int color) {
        this.height = Math.max(1, DensityUtils.dp2px(heightDp));
        this.marginLeft = DensityUtils.dp2px(marginLeftDp);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets height pixels of space below it, which is where onDraw paints.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks only the children on screen, each laid out with the offset above.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // From left plus marginLeft to right, and from the item's bottom down by height; a 16
            // dp margin shifts the line's start in by that amount.
            c.drawRect(child.getLeft() + marginLeft, child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
