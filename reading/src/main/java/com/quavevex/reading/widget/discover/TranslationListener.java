package com.quavevex.reading.widget.discover;

import android.animation.ValueAnimator;

/**
 * Follows the list while it moves back to its place: the card behind it is shown only while the
 * list is moved aside.
 */
public class TranslationListener implements ValueAnimator.AnimatorUpdateListener {
    private final DiscoverView discoverView;

    public TranslationListener(DiscoverView discoverView) {
        this.discoverView = discoverView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        boolean moved = discoverView.getMRecyclerView().getTranslationX() != 0f;
        discoverView.getCardContainer().setShowCard(moved);
        discoverView.getCardContainer().setShowArrow(moved);
    }
}
