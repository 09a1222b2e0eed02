/*
 * Attaches itself as the list's touch listener and works out a pull distance from horizontal move
 * events. Once the list cannot scroll further toward the given direction, the first move records
 * an anchor x; later moves report the distance past it and move the state from idle to pulling.
 * Lifting or cancelling reports released, resets progress to 0 and returns to idle. Every branch
 * returns false, so the list still handles each touch.
 */
package com.quavevex.reading.widget.bezier;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows a horizontal list pulled past its end (to the left once it can't scroll further): how
 * far (progress, in pixels) and the state of the pull.
 */
public class BezierScrollListener implements View.OnTouchListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASED = 3;

    private final RecyclerView recyclerView;
    private final int direction;
    private OnScrollProgressListener progressListener;
    private OnScrollStateListener stateListener;
    /**
     * NaN means no anchor: the pull has not started or the list can still scroll.
     */
    private float startX = Float.NaN;
    private int state = STATE_IDLE;

    @SuppressLint("ClickableViewAccessibility")
    BezierScrollListener(RecyclerView recyclerView, int direction) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        // This replaces any touch listener the list already had; one instance per list.
        recyclerView.setOnTouchListener(this);
    }

    public void setProgressListener(OnScrollProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setStateListener(OnScrollStateListener stateListener) {
        this.stateListener = stateListener;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(old, newState);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // While the list can still scroll that way the gesture is a normal scroll, so the
                // anchor is dropped and the pull starts afresh at the end.
                if (recyclerView.canScrollHorizontally(direction)) {
                    startX = Float.NaN;
                    return false;
                }
                // The anchor is the first move event seen after the end is reached, not the
                // finger's down position.
                if (Float.isNaN(startX)) {
                    startX = event.getX();
                }
                // Example with direction 1: anchor 500 and finger at 440 give offset 60; a finger
                // at 520 gives -20, clamped to 0.
                float offset = Math.max(0, (startX - event.getX()) * direction);
                // Only the idle state moves to pulling, so it is reported once per pull however
                // many moves follow.
                if (offset > 0 && state == STATE_IDLE) {
                    setState(STATE_PULLING);
                }
                if (progressListener != null) {
                    progressListener.onProgress(offset);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never started a pull ends with no state change and no progress
                // call.
                if (state != STATE_IDLE) {
                    setState(STATE_RELEASED);
                    setState(STATE_RELEASED);
                    if (progressListener != null) {
                        progressListener.onProgress(0);
                    }
                    // Set directly, not through setState, so listeners are not told of the return
                    // to idle.
                    state = STATE_IDLE;
                }
                // Cleared on every release so the next gesture finds its own anchor.
                startX = Float.NaN;
                return false;
            default:
                return false;
        }
    }
}
