package com.quavevex.reading.widget.discover;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The discover cards' animations: cards added at the end come in without moving the ones shown.
 */
public class DiscoverItemAnimator extends DefaultItemAnimator {
    private final DiscoverView discoverView;

    public DiscoverItemAnimator(DiscoverView discoverView) {
        this.discoverView = discoverView;
        setSupportsChangeAnimations(false);
    }

    public DiscoverView getDiscoverView() {
        return discoverView;
    }
}
