/*
 * Makes every two-argument smooth scroll of the list use one stored interpolator, so the easing is
 * set once and callers then scroll by plain offsets.
 */
package com.quavevex.reading.widget.discover;

import android.content.Context;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The discover cards' list: scrolls to a card with the interpolator it is given.
 */
public class DiscoverRecyclerView extends RecyclerView {
    private Interpolator interpolator;

    public DiscoverRecyclerView(@NonNull Context context) {
        super(context);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        // Sends the call through the three-argument overload with the stored field, so every
        // scroll eases the same way; before setInterpolator is called the field is null and null
        // is passed on.
        smoothScrollBy(dx, dy, interpolator);
    }
}
