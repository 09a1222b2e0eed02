package com.quavevex.reading.app.common;

/**
 * Marks an adapter whose rows are laid out like the discover cards.
 */
public interface DiscoverItemDecoration {
}
