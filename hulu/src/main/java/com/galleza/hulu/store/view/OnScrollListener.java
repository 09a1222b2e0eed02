package com.galleza.hulu.store.view;

/** Told how far a store page's header has scrolled. */
public interface OnScrollListener {
    void scrollDistance(int yOffset);
}
