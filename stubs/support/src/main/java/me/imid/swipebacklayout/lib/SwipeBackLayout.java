/*
 * Stand-in for SwipeBackLayout: it holds the activity's content; dragging the content from an
 * enabled screen edge (EDGE_LEFT, EDGE_RIGHT; 0 turns swiping off) and letting go past the
 * threshold slides the screen away and finishes the activity. a() is the obfuscated
 * addSwipeListener(). Built on the support library's ViewDragHelper.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The library also offers a bottom edge and setters for edge size, scroll threshold and
 * sensitivity, and paints a shadow and scrim beside the sliding content. This stub has only the
 * left and right edges and a fixed 0.3 threshold, and draws nothing beyond its children.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private Activity activity;
    private View contentView;
    private int edgeFlags = EDGE_LEFT;
    private int trackingEdge;
    private float scrollPercent;
    private boolean overThreshold;
    private boolean enabled = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Before moving the decor child, the library gives it the theme's window background. This stub
     * moves it as it is.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    /** Slides the screen away from the left edge and finishes the activity. */
    public void scrollToFinishActivity() {
        // This always slides rightward from the left edge, whatever edges are enabled, whereas the
        // library picks the direction from the enabled edge flags.
        trackingEdge = EDGE_LEFT;
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
    }

    private boolean swipeOn() {
        return enabled && edgeFlags != 0 && contentView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeOn() && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeOn()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView) {
                return false;
            }
            if (dragHelper.isEdgeTouched(EDGE_LEFT & edgeFlags, pointerId)) {
                trackingEdge = EDGE_LEFT;
            } else if (dragHelper.isEdgeTouched(EDGE_RIGHT & edgeFlags, pointerId)) {
                trackingEdge = EDGE_RIGHT;
            } else {
                return false;
            }
            overThreshold = false;
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(trackingEdge);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return edgeFlags & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            return Math.min(0, Math.max(left, -child.getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            scrollPercent = Math.abs((float) left / contentView.getWidth());
            if (scrollPercent >= SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            if (trackingEdge == EDGE_LEFT && (xvel > 0 || scrollPercent > SCROLL_THRESHOLD)) {
                left = width;
            } else if (trackingEdge == EDGE_RIGHT && (xvel < 0 || scrollPercent > SCROLL_THRESHOLD)) {
                left = -width;
            }
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
