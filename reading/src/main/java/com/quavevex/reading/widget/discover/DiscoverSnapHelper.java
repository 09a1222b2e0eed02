package com.quavevex.reading.widget.discover;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stops the discover list on one card at a time; when the list is shown again it settles on the
 * card nearest its middle.
 */
public class DiscoverSnapHelper extends PagerSnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void onAttachedToWindow() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        android.view.View snapView = findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            int[] distance = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), snapView);
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                recyclerView.scrollBy(distance[0], distance[1]);
            }
        }
    }
}
