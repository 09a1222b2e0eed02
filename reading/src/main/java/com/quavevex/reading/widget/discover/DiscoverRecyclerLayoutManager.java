/*
 * A horizontal list layout whose scrolling can be switched off per axis and whose horizontal
 * scroll distance is scaled by a factor. Children without their own params fill the list in both
 * directions, so each row takes the whole visible area.
 */
package com.quavevex.reading.widget.discover;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DiscoverRecyclerLayoutManager extends LinearLayoutManager {

    @NonNull
    private final Context hostContext;

    private boolean horizontalScrollEnabled = true;

    /**
     * With a horizontal orientation the parent class already refuses vertical scroll, so this flag
     * only matters if the orientation is changed.
     */
    private boolean verticalScrollEnabled = true;

    @NonNull
    public final Context getHostContext() {
        return this.hostContext;
    }

    private float scrollScale = 1.0f;

    public DiscoverRecyclerLayoutManager(@NonNull Context hostContext) {
        super(hostContext);
        this.hostContext = hostContext;
        setOrientation(HORIZONTAL);
    }

    public final float getScrollScale() {
        return this.scrollScale;
    }

    /**
     * Negative values are clamped to 0, which stops horizontal movement; values above 1 make it
     * move faster than the finger.
     */
    public final void setScrollScale(float value) {
        this.scrollScale = Math.max(0.0f, value);
    }

    public final void setVerticalScrollEnabled(boolean enabled) {
        this.verticalScrollEnabled = enabled;
    }

    public final void setHorizontalScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // Scrolling needs both this flag and the parent's orientation check to allow it.
        return this.horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public final boolean canScrollVertically() {
        return this.verticalScrollEnabled && super.canScrollVertically();
    }

    @NonNull
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, @NonNull RecyclerView.Recycler recycler,
            @NonNull RecyclerView.State state) {
        // The cast truncates toward zero. At scale 0.5, dx 15 gives 7, dx -15 gives -7 and dx 1
        // gives 0.
        float f = this.scrollScale * dx;
        return super.scrollHorizontallyBy((int) f, recycler, state);
    }

    /** The adapter position of a child view, or -1 when it isn't one of the list's rows. */
    public final int getItemPosition(@NonNull android.view.View view) {
        return getPosition(view);
    }

    /** Cards were added after the first new index; the cards shown stay where they are. */
    public final void onItemsAppended(int firstNewIndex) {
        // Only schedules a new layout pass, in which the manager lays out its rows again.
        requestLayout();
    }
}
