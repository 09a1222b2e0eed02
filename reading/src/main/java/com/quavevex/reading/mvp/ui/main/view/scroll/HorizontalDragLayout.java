/*
 * Holds one content child and an arrow container it inflates itself, pinned to the right edge and
 * shifted mostly out of view. When onInterceptTouchEvent sees a mainly horizontal move, it takes
 * over the gesture. onTouchEvent then slides the content left against growing resistance, drags
 * the arrow container along and bends the arrow through setFraction. On release, everything
 * animates back and the refresh callback runs if the drag went past the arrow's hidden width. The
 * sizes from onMeasure, the pointer positions, dragOffset and dragState are shared by these
 * methods, and the end of the return animation puts the layout back to idle.
 */
package com.quavevex.reading.mvp.ui.main.view.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quavevex.reading.R;

/**
 * Layout that detects horizontal drags to show a pull arrow
 * and trigger a refresh callback.
 */
public class HorizontalDragLayout extends FrameLayout {

    /**
     * Values of swipeDirection. Only SWIPE_LEFT moves anything; SWIPE_RIGHT gestures are taken
     * over and consumed with no visible effect.
     */
    public static final int SWIPE_RIGHT = 0;
    public static final int SWIPE_LEFT = 1;

    private static final int ANIMATION_DURATION = 150;

    /**
     * onLayout repositions the arrow container only in IDLE. INTERCEPTED is set on takeover, and
     * DRAGGING once the offset is strictly inside its bounds.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_INTERCEPTED = 1;
    private static final int STATE_DRAGGING = 2;

    private Context context;

    private View contentView;
    private View arrowContainer;
    private DragArrowView arrowView;

    private HorizontalRefreshCallback refreshCallback;

    /**
     * -1 means no direction yet; it is set on takeover and restored when the return animation
     * ends.
     */
    private int swipeDirection = -1;

    /**
     * Set in onMeasure: the container's width, twice that as the drag limit, and the part of the
     * container left visible while idle.
     */
    private int arrowWidth;
    private int maxDragDistance;
    private int arrowOffset;

    /**
     * Previous pointer position. The intercept pair drives the direction test, and the lastTouch
     * pair drives drag deltas; intercepting updates both so the drag continues from the takeover
     * point.
     */
    private int interceptLastX;
    private int interceptLastY;
    private int lastTouchX;
    private int lastTouchY;

    /**
     * Signed content offset in pixels, kept in [-maxDragDistance, 0] for left swipes and cleared
     * only when the return animation ends.
     */
    private float dragOffset = 0f;
    private int dragState = STATE_IDLE;

    public HorizontalDragLayout(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public HorizontalDragLayout(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public HorizontalDragLayout(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HorizontalDragLayout(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * Runs inside the constructor, before any other child can be added, so the arrow container is
     * always the first child.
     */
    private void initViews(Context context,
                           AttributeSet attrs) {
        this.context = context;

        // inflate drag arrow views
        arrowContainer = LayoutInflater.from(this.context)
                .inflate(R.layout.view_horizontal_drag_arrow, null);
        // The view with id v_drag_arrow in the inflated layout must be a DragArrowView, or this
        // cast throws.
        arrowView = (DragArrowView) arrowContainer.findViewById(R.id.v_drag_arrow);

        // add arrow container view, centered vertically at the right edge
        LayoutParams containerParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(arrowContainer, containerParams);
    }

    public void setRefreshCallback(HorizontalRefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // get pull arrow content view width
        arrowWidth = arrowContainer.getMeasuredWidth();

        maxDragDistance = arrowWidth * 2;

        // The (int) cast applies before halving the stroke width. A 60 px container with a 4 px
        // stroke gives maxDragDistance 120 and arrowOffset 30 - 2 = 28.
        arrowOffset = arrowWidth / 2 - (int) arrowView.getArrowLineWidth() / 2;
    }

    @Override
    protected void onLayout(boolean changed,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        // nothing to lay out without child views
        if (getChildCount() == 0) {
            return;
        }

        // find content view if it has not been found yet
        if (contentView == null) {
            findContentView();

            // Without content the method returns before super.onLayout, so no child is positioned,
            // the arrow container included.
            if (contentView == null) {
                return;
            }
        }

        // While idle the container is translated by arrowWidth - arrowOffset (32 in the example),
        // leaving arrowOffset pixels inside the right edge. During a drag, a relayout keeps the
        // translation set by onTouchEvent.
        if (dragState == STATE_IDLE) {
            arrowContainer.setTranslationX(arrowWidth - arrowOffset);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    // first child view other than the arrow container is the content view
    private void findContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                if (!child.equals(arrowContainer)) {
                    contentView = child;
                    return;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int lastX = (int) ev.getX();
        int lastY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                interceptLastX = lastX;
                lastTouchX = lastX;
                interceptLastY = lastY;
                lastTouchY = lastY;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int dX = lastX - interceptLastX;
                int dY = lastY - interceptLastY;

                interceptLastX = lastX;
                lastTouchX = lastX;
                interceptLastY = lastY;
                lastTouchY = lastY;

                // Only the step since the previous event is compared. A step of even one pixel
                // that is more horizontal than vertical takes over the gesture and fixes its
                // direction, while ties and vertical steps leave it to the children.
                if (Math.abs(dX) > Math.abs(dY)) {
                    if (dX > 0) {
                        swipeDirection = SWIPE_RIGHT;
                        dragState = STATE_INTERCEPTED;
                        return true;
                    } else if (dX < 0) {
                        swipeDirection = SWIPE_LEFT;
                        dragState = STATE_INTERCEPTED;
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Returning to 0 stops a stale position from skewing the first delta of the next
                // gesture.
                interceptLastX = 0;
                interceptLastY = 0;
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int lastX = (int) event.getX();
        int lastY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = lastX;
                lastTouchY = lastY;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int dX = lastX - lastTouchX;

                lastTouchX = lastX;
                lastTouchY = lastY;

                // Resistance grows as the offset nears the limit: with maxDragDistance 120 and
                // dragOffset -60, a step of -10 is scaled by 0.5 to -5, giving -65.
                dragOffset += dX * (1 - Math.abs(dragOffset / maxDragDistance));

                switch (swipeDirection) {
                    case SWIPE_LEFT: {
                        // limit drag state
                        if (dragOffset >= 0) {
                            dragOffset = 0;
                            contentView.setTranslationX(0);
                        } else if (dragOffset <= -maxDragDistance) {
                            dragOffset = -maxDragDistance;
                            contentView.setTranslationX(dragOffset);
                        } else {
                            contentView.setTranslationX(dragOffset);

                            // drag status
                            dragState = STATE_DRAGGING;

                            // drag percent
                            float dragFraction = Math.abs(dragOffset / (arrowWidth - arrowOffset));
                            arrowView.setFraction(dragFraction);
                        }

                        // pull arrow container view translation x
                        float arrowTranslationX = arrowWidth - arrowOffset + dragOffset;
                        arrowContainer.setTranslationX(arrowTranslationX);
                        break;
                    }

                    case SWIPE_RIGHT: {
                        break;
                    }
                }
                // Consumes every move once intercepted, including right swipes that change
                // nothing.
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                interceptLastX = 0;
                lastTouchX = 0;
                interceptLastY = 0;
                lastTouchY = 0;

                switch (swipeDirection) {
                    case SWIPE_LEFT: {
                        // animateBack leaves dragOffset unchanged until its animation ends, so the
                        // test below still sees the release offset. With the example numbers,
                        // releasing at -40 is past -32 and triggers onRefresh.
                        animateBack();

                        // trigger the callback when dragged past arrow's width - offset
                        if (dragOffset < -arrowWidth + arrowOffset) {
                            if (refreshCallback != null) {
                                refreshCallback.onRefresh();
                            }
                        }
                        break;
                    }

                    case SWIPE_RIGHT: {
                        break;
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Starts three 150 ms animations together: the arrow straightens, the content returns to 0,
     * and for left swipes the container slides back to its idle translation. Only the content
     * animation's end resets dragState, swipeDirection and dragOffset, so until then onLayout
     * leaves the container alone.
     */
    private void animateBack() {
        // arrow animate back
        arrowView.resetArrow();

        // content view animate back
        contentView.animate()
                .translationX(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dragState = STATE_IDLE;
                        swipeDirection = -1;
                        dragOffset = 0;
                    }
                })
                .start();

        // arrow container view animate back
        switch (swipeDirection) {
            case SWIPE_LEFT: {
                arrowContainer.animate()
                        .translationX(arrowWidth - arrowOffset)
                        .setDuration(ANIMATION_DURATION)
                        .start();
                break;
            }

            case SWIPE_RIGHT: {
                break;
            }
        }
    }

}
