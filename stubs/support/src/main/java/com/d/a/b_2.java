package com.d.a;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the unidentified utility library under its short names: a RecyclerView item
 * decoration that leaves a space (in dp) between rows; new b_2.a_2(dp).a() builds it.
 */
public final class b_2 extends RecyclerView.ItemDecoration {
    private final int spaceDp;

    private b_2(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, view.getResources().getDisplayMetrics());
        }
    }

    /** The builder: a_2(dp), then a() builds. */
    public static final class a_2 {
        private final int spaceDp;

        public a_2(int spaceDp) {
            this.spaceDp = spaceDp;
        }

        public b_2 a() {
            return new b_2(spaceDp);
        }
    }
}
