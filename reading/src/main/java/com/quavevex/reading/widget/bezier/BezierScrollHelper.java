package com.quavevex.reading.widget.bezier;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets a list up to tell of pulls past its end (direction 1: the right end).
 */
public final class BezierScrollHelper {
    private BezierScrollHelper() {
    }

    public static BezierScrollListener attach(RecyclerView recyclerView, int direction) {
        return new BezierScrollListener(recyclerView, direction);
    }
}
