package com.quavevex.reading.widget.discover.card;

/**
 * What a discover card is told by the list that shows it.
 */
public interface DiscoverCardCallback {
    /** The card left the screen and may be shown again with another item. */
    void onRecycle();
}
