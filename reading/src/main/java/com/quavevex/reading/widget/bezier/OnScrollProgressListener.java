package com.quavevex.reading.widget.bezier;

/**
 * Told how far a list has been pulled past its end.
 */
public interface OnScrollProgressListener {
    void onProgress(float widthOffset);
}
