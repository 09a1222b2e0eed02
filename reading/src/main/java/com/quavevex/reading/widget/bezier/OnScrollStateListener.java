package com.quavevex.reading.widget.bezier;

/**
 * Told of the pull past a list's end: 0 none, 1 pulling, 3 let go while pulled.
 */
public interface OnScrollStateListener {
    void onStateChanged(int oldState, int newState);
}
