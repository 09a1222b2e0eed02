/*
 * Gives an ItemTouchHelper a callback that enables no drag or swipe directions and ignores move
 * and swipe events.
 */
package com.quavevex.reading.di.module;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A touch helper's rule for lists whose rows are neither dragged nor swiped.
 */
public class NoMoveCallback extends ItemTouchHelper.SimpleCallback {

    public NoMoveCallback() {
        // Both arguments are zero, so no drag direction and no swipe direction is enabled for any
        // row.
        super(0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false tells the helper that no move took place.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
