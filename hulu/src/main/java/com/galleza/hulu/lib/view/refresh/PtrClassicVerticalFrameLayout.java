/*
 * A pull-to-refresh layout that stops intercepting a gesture once it proves horizontal, so
 * children can handle sideways drags. ACTION_DOWN records the start point and clears the flag.
 * Each move is then measured against the touch slop until the flag latches. After that, every move
 * returns false without reaching the parent class. All other events, and moves that are not yet
 * horizontal, go to the parent's interception.
 */
package com.galleza.hulu.lib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrClassicVerticalFrameLayout extends PtrClassicFrameLayout {
    private float touchDownX;
    private float touchDownY;
    /**
     * Set by every constructor from ViewConfiguration, in pixels scaled for the device.
     */
    private int touchSlop;
    /**
     * Latched true by a horizontal move and reset only by the next ACTION_DOWN.
     */
    private boolean isDragging;

    public PtrClassicVerticalFrameLayout(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PtrClassicVerticalFrameLayout(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PtrClassicVerticalFrameLayout(Context context,
                                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes straight through; only interception is changed.
        return super.onTouchEvent(event);
    }

    // Horizontal drags beyond the touch slop are left to the children instead of the pull-to-refresh
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownX = event.getX();
                Log.d("ACTION_DOWN", touchDownY + " | " + touchDownX);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    Log.d("ACTION_MOVE", "mDragger: "+isDragging);
                    // Skipping super keeps the refresh logic from seeing the rest of a horizontal
                    // gesture.
                    return intercept;
                }
                final float y = event.getY();
                final float x = event.getX();
                final float dx = Math.abs(x - touchDownX);
                final float dy = Math.abs(y - touchDownY);
                Log.d("ACTION_MOVE", dx + " | " + dy);
                // Example: with a slop of 8, dx 20 and dy 5 latches the flag, while dx 6 leaves
                // the decision to super.
                if (dx > touchSlop && dx > dy) {
                    isDragging = true;
                    Log.d("ACTION_MOVE", "mDragger2: "+isDragging);
                    return intercept;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // The flag is not cleared here; the next ACTION_DOWN resets it.
            case MotionEvent.ACTION_UP:
                Log.d("ACTION_UP", "");
                break;
            default:
                break;
        }
       // Down events and non-horizontal moves still reach super, so the parent tracks the gesture
       // from its start.
       intercept = super.onInterceptTouchEvent(event);
        return intercept;
    }
}
