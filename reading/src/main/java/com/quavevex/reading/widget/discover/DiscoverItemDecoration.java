package com.quavevex.reading.widget.discover;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavevex.reading.R;

/**
 * The space between the discover cards (half the card spacing on each side of a card).
 */
public class DiscoverItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public DiscoverItemDecoration(DiscoverView discoverView) {
        halfSpacing = discoverView.getResources().getDimensionPixelSize(R.dimen.discover_card_spacing) / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(halfSpacing, 0, halfSpacing, 0);
    }
}
