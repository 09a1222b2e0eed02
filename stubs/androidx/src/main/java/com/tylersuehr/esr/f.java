package com.tylersuehr.esr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for EmptyStateRecyclerView (obfuscated name as its callers use it): a RecyclerView
 * that keeps one display per state byte and draws the display of the current state over the
 * list; state 0 shows the list alone.
 */
public class f extends RecyclerView {
    private final Map<Byte, StateDisplay> displays = new HashMap<>();
    private byte state;

    public f(Context context) {
        this(context, null);
    }

    public f(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public f(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Registers the display of a state, replacing the one it had. */
    public void a(byte state, StateDisplay display) {
        displays.put(state, display);
        invalidate();
    }

    /** Switches to a state; its display, if any, is drawn over the list. */
    public void b(byte state) {
        this.state = state;
        invalidate();
    }

    /** Back to the list alone. */
    public void e() {
        b((byte) 0);
    }

    /** The current state byte. */
    public byte getState() {
        return state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StateDisplay display = state == 0 ? null : displays.get(state);
        if (display != null) {
            display.onDrawState(this, canvas);
        }
    }

    /** What a state shows: drawn on the list's canvas while that state is current. */
    public interface StateDisplay {
        void onDrawState(f recyclerView, Canvas canvas);
    }
}
