/*
 * Gives every cell offsets so the outer edges and every gap between columns or rows all equal the
 * spacing, while each cell in a row loses the same width.
 */
package com.decoration.grid;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Equal gaps between the cells of a grid and at its edges. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    private GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A layout manager other than GridLayoutManager is treated as one column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // For spacing 30 and 3 columns, left/right are 30/10, 20/20 and 10/30. Each adjoining pair
        // sums to 30, each cell loses 40, and the edges get 30. The top gap goes only to the first
        // row, and each cell gets a bottom gap.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }

    /** {@code new GridItemDecoration.Builder(spacingDp).build()}. */
    public static class Builder {
        private final int spacingDp;

        public Builder(int spacingDp) {
            this.spacingDp = spacingDp;
        }

        public GridItemDecoration build() {
            // Converts dp with the system display density rather than a view's own resources.
            return new GridItemDecoration((int) (spacingDp * android.content.res.Resources.getSystem().getDisplayMetrics().density));
        }
    }
}
