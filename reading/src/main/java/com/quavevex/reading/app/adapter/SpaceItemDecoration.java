/*
 * Gives every row of a RecyclerView the same four offsets, given in dp and converted once to
 * pixels in the constructor, so getItemOffsets only copies the stored values.
 */
package com.quavevex.reading.app.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavevex.reading.app.util.ColorUtils;

/**
 * The space around each row of a list, in dp on each side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Arguments are in dp; the fields hold what ColorUtils.dpToPx returns for each.
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = ColorUtils.dpToPx(left);
        this.top = ColorUtils.dpToPx(top);
        this.right = ColorUtils.dpToPx(right);
        this.bottom = ColorUtils.dpToPx(bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every row, first and last included, gets all four sides, so two adjacent rows end up
        // bottom plus top apart.
        outRect.set(left, top, right, bottom);
    }
}
