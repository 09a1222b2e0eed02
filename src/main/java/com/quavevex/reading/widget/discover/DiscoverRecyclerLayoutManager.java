package com.quavevex.reading.widget.discover;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.t;

@t
public final class DiscoverRecyclerLayoutManager extends LinearLayoutManager {

    @org.jetbrains.annotations.d
    private final Context hostContext;

    private boolean horizontalScrollEnabled = true;

    private boolean verticalScrollEnabled = true;

    @org.jetbrains.annotations.d
    public final Context getHostContext() {
        return this.hostContext;
    }

    private float scrollScale = 1.0f;

    public DiscoverRecyclerLayoutManager(@org.jetbrains.annotations.d Context hostContext) {
        super(hostContext);
        this.hostContext = hostContext;
        b(0);
    }

    public final float getScrollScale() {
        return this.scrollScale;
    }

    /**
     * Negative values clamp to 0.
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

    /**
     * Each flag can only turn scrolling off; when it is set, the superclass still decides.
     */
    @Override
    public final boolean i() {
        return this.horizontalScrollEnabled && super.i();
    }

    @Override
    public final boolean j() {
        return this.verticalScrollEnabled && super.j();
    }

    @org.jetbrains.annotations.d
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params fill the list in both directions.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final int a(int dx, @org.jetbrains.annotations.d RecyclerView.Recycler recycler,
            @org.jetbrains.annotations.d RecyclerView.State state) {
        // The distance is scaled, then truncated toward zero; e.g. scale 0.5 and dx -31 give -15,
        // and scale 0 passes 0.
        float f = this.scrollScale * dx;
        return super.a((int) f, recycler, state);
    }
}
