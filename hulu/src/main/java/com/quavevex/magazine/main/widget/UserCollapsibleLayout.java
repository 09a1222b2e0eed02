/*
 * Acts as a FrameLayout that stacks an inflated header and an inflated content view, and moves the
 * content's top edge over the header in response to vertical nested scrolls instead of scrolling
 * itself. After the first global layout with a measured header, it derives collapsedTop, where the
 * content rests, and scrollRange from the collapsible view, then places the content at
 * collapsedTop. onNestedPreScroll slides the content upward toward top 0, onNestedScroll slides it
 * downward, damped below collapsedTop, and onStopNestedScroll settles it with an animator. A state
 * field tracks the hiding, shown, refreshing and hidden phases, and each change is reported to an
 * optional HeaderStatusListener along with scroll progress. Nested-scroll events are also passed
 * on to this view's own parent through a child helper.
 */
package com.quavevex.magazine.main.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.galleza.hulu.R;

public class UserCollapsibleLayout extends FrameLayout implements NestedScrollingChild, NestedScrollingParent, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "UserCollapsibleLayout";
    /**
     * Both are set in onNestedPreScroll once a step exceeds 3px, and isScrolling is cleared in
     * onStopNestedScroll; the content only moves while isScrolling is true.
     */
    protected boolean isScrolling;
    protected boolean isScrollingDown;
    private int collapsibleViewId = -1;
    /**
     * Fraction of the collapsible view's height that lies above collapsedTop. With a view at top
     * 100, height 200 and ratio 0.25, collapsedTop = 150 and scrollRange = 150, so the content top
     * can range from 0 to 300.
     */
    private float collapseRatio = -1;
    private ViewGroup headerLayout;
    private ViewGroup contentView;
    private View collapsibleView;
    /**
     * Stays -1 until the header is first measured, and also makes onGlobalLayout do its work once.
     */
    private int headerHeight = -1;
    private int collapsibleHeight = -1;
    /**
     * Content top before the latest move; onNestedPreScroll uses it to measure the previous step.
     */
    private int lastTop;
    private int collapsedTop = -1;
    /**
     * collapsedTop + scrollRange is the lowest top the content can be dragged to; both stay -1
     * without a collapsible view.
     */
    private int scrollRange = -1;
    private int lastScrollDy;
    @StateDef
    protected int state;
    public static final int STATE_HIDING = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_HIDDEN = 4;
    public @interface StateDef {
    }

    /**
     * The running settle animation, kept so a new finger scroll or settle can cancel it.
     */
    private Animator animator;
    private NestedScrollingParentHelper nestedScrollingParentHelper;
    private NestedScrollingChildHelper nestedScrollingChildHelper;
    private HeaderStatusListener statusListener;

    public UserCollapsibleLayout(Context context) {
        super(context);
        init(context, null);

    }

    public UserCollapsibleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserCollapsibleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // The layout starts hidden, so the first upward scroll can move it to hiding and then to
        // shown.
        state = STATE_HIDDEN;
        readAttributes(context, attrs);
        if (headerLayout != null) {
            // The header is added first so the content, drawn later by FrameLayout, paints over
            // it.
            addView(headerLayout);
        }
        if (contentView != null) {
            addView(contentView);
        }
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // This must follow creation of the child helper, because the override delegates to
        // nestedScrollingChildHelper.
        setNestedScrollingEnabled(true);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Built from code with no attributes, the view has no header or content, so onGlobalLayout
        // and onLayout take their early exits.
        if (attrs == null) return;
        TypedArray attrsArray =
                context.obtainStyledAttributes(attrs, R.styleable.UserCollapsibleLayout, 0, 0);
        // index 3: header layout, index 1: collapsible view inside the header
        if (attrsArray.hasValue(3)) {
            int headerId =
                    attrsArray.getResourceId(3, -1);
            if (headerId != -1) {
                headerLayout =
                        (ViewGroup) LayoutInflater.from(getContext()).inflate(headerId, this, false);
                if (attrsArray.hasValue(1)) {
                    collapsibleViewId =
                            attrsArray.getResourceId(1, -1);
                    // The collapsible view is looked up inside the header, not in this layout.
                    collapsibleView = headerLayout.findViewById(collapsibleViewId);
                }
            }
        }
        // index 0: content layout
        if (attrsArray.hasValue(0)) {
            int contentId =
                    attrsArray.getResourceId(0, -1);
            if (contentId != -1) {
                contentView =
                        (ViewGroup) LayoutInflater.from(getContext()).inflate(contentId, this, false);
            }
        }
        // index 2: collapse ratio
        if (attrsArray.hasValue(2)) {
            collapseRatio = attrsArray.getFloat(2, -1);
        }
        // The TypedArray is recycled after all reads; it must not be used after this point.
        attrsArray.recycle();
    }

    public void setOnHeaderStatusChangedListener(HeaderStatusListener listener) {
        statusListener = listener;
    }

    public void clearListener() {
        this.statusListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive()) {
            // The listener fires on every layout pass, but onGlobalLayout does real work only
            // once.
            vto.addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewTreeObserver vto = getViewTreeObserver();
        if (!vto.isAlive()) {
            return;
        }
        // removeOnGlobalLayoutListener exists from API 16; older releases only have the deprecated
        // name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            vto.removeOnGlobalLayoutListener(this);
        } else {
            //noinspection deprecation
            vto.removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (headerHeight != -1) {
            return;
        }
        // Waits for a layout pass in which both views exist and the header has a nonzero height.
        if (headerLayout == null || contentView == null || headerLayout.getMeasuredHeight() == 0) {
            return;
        }
        headerHeight = headerLayout.getMeasuredHeight();
        if (collapsibleView != null) {
            collapsibleHeight = collapsibleView.getMeasuredHeight();
            // The collapsed top is a ratio of the collapsible view's height below its top; see the
            // worked numbers on collapseRatio.
            collapsedTop = (int) (collapsibleView.getTop() + (collapsibleHeight * collapseRatio));
            scrollRange = (int) (collapsibleHeight - (collapsibleHeight * collapseRatio));
        }
        contentView.setTop(collapsedTop);
        // The relayout runs onLayout, which keeps the content at the top set here instead of
        // resetting it.
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // The content top is read before any super.onLayout call, because the FrameLayout pass
        // repositions every child, content included. The content is added after the header, so the
        // header's pass runs first and the content is then laid out again at the saved top; a top
        // of 0 keeps the normal FrameLayout placement.
        int contentTop = contentView.getTop();
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == contentView && contentTop != 0) {
                child.layout(0, contentTop, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                super.onLayout(changed, left, top, right, bottom);
            }
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // These NestedScrollingChild methods only forward to the helper, which passes events up to
        // this view's nested-scrolling parent.
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        //vertical scroll
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) == SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        // Starting a vertical nested scroll of its own lets this view's parent take part in the
        // pre-scroll and scroll that follow.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int scrollDy = dy;
        // While a downward drag is underway, a non-negative dy is reduced by the last step. With
        // lastTop 200, content top 210 and dy 4, scrollDy becomes 4 - 10 = -6, so the gesture is
        // still treated as moving down.
        if (isScrollingDown && isScrolling) {
            if (dy >= 0) {
                scrollDy -= Math.abs(lastTop - contentView.getTop());
            }
        }
        // Steps of 3px or less do not change the direction flags, which filters jitter.
        if (Math.abs(scrollDy) > 3) {
            isScrollingDown = scrollDy < 0;
            isScrolling = true;
        }
        // The parent gets the first chance at the scroll; if it consumes any part, this view does
        // nothing more.
        if (dispatchNestedPreScroll(dx, dy, consumed, null)) {
            return;
        }
        if (!canScroll(scrollDy)) {
            return;
        }
        // Cancels a running settle so it does not fight the finger.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        // Downward movement is left to the child and to onNestedScroll. Only an adjusted scrollDy
        // is pushed there directly, because nothing is marked consumed here.
        if (scrollDy < 0) {
            if (scrollDy != dy) {
                onNestedScroll(this, 0, 0, 0, scrollDy);
            }
            return;
        }
        int contentTop = contentView.getTop();
        // Moving up from anywhere strictly between 0 and the bottom of the band starts the hiding
        // phase.
        if (state != STATE_HIDING && contentTop > 0 && contentTop < collapsedTop + scrollRange) {
            if (statusListener != null) {
                statusListener.onHeaderHiding();
            }
            state = STATE_HIDING;
        }
        if (wouldOverscroll(scrollDy)) {
            // Clamping to the current top lands the content exactly at 0; a top of 20 with
            // scrollDy 50 moves it by 20.
            scrollDy = contentTop;
        }
        if (scrollDy != 0 && isScrolling) {
            lastTop = contentView.getTop();
            contentView.setTop(contentTop - scrollDy);
        }
        if (statusListener != null) {
            // Progress uses the top before this step; with collapsedTop 150 and top 75 it reports
            // 75, 150 and 0.5.
            statusListener.onHeaderScrolled(collapsedTop - contentTop, collapsedTop,
                    (collapsedTop - contentTop) * 1f / collapsedTop, isScrollingDown);
        }
        if (contentView.getTop() == 0 && state != STATE_SHOWN) {
            if (statusListener != null) {
                statusListener.onHeaderShown();
            }
            state = STATE_SHOWN;
        }
        // The whole dy is reported as consumed, even after clamping, so the child does not scroll
        // while the content moves.
        consumed[0] = 0;
        consumed[1] = dy;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        lastScrollDy = dyUnconsumed;
        int contentTop = contentView.getTop();
        // A downward leftover at or below collapsedTop marks the header hidden.
        if (dyUnconsumed < 0 && contentTop >= collapsedTop && state != STATE_HIDDEN) {
            if (statusListener != null) {
                statusListener.onHeaderHidden();
            }
            state = STATE_HIDDEN;
        }
        // Outside the band from 0 to collapsedTop + scrollRange, the content is not moved and the
        // event goes to the FrameLayout default.
        if (contentTop < 0 || contentView.getTop() >= collapsedTop + scrollRange) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        } else {
            int offset = 0;
            boolean isOverscroll = wouldOverscroll(dyUnconsumed);
            if (isOverscroll) {
                if (dyUnconsumed < 0) {
                    // The offset stops the content at the band's bottom edge; with the bottom at
                    // 300, top 280 and dyUnconsumed -50, the offset is -20 and the top becomes
                    // 300.
                    offset = -(collapsedTop + scrollRange - contentTop);
                } else {
                    offset = contentTop;
                }
            } else {
                // damp the movement once the content is pulled below the collapsed position
                if (contentTop > collapsedTop) {
                    // Integer division here means dyUnconsumed -10 gives an offset of -3, so the
                    // content moves about a third of the finger distance.
                    offset = dyUnconsumed / 3;
                } else {
                    offset = dyUnconsumed;
                }
            }
            if (offset != 0 && isScrolling) {
                lastTop = contentView.getTop();
                contentView.setTop(contentTop - offset);
            }
            if (dyUnconsumed < 0) {
                // Progress and the switch to refreshing only happen once the top is at least 2% of
                // collapsedTop.
                if (contentTop >= collapsedTop * 0.02) {
                    if (statusListener != null) {
                        statusListener.onHeaderScrolled(collapsedTop - contentTop, collapsedTop,
                                (collapsedTop - contentTop) * 1f / collapsedTop, isScrollingDown);
                    }
                    if (state != STATE_REFRESHING) {
                        // Refreshing can only be entered from the shown state, so a hidden or
                        // hiding header never triggers it.
                        if (state == STATE_SHOWN) {
                            if (statusListener != null) {
                                statusListener.onRefreshing();
                            }
                            state = STATE_REFRESHING;
                        }
                    }
                }
            }
            // The offset moved here is reported as consumed and the remainder as unconsumed to
            // this view's own parent.
            dispatchNestedScroll(0, isOverscroll ? offset : offset, 0,
                    isOverscroll ? dyUnconsumed - offset : dyUnconsumed - offset, null);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Each gesture ends by clearing the step tracking, so the next gesture starts without an
        // old lastTop.
        lastTop = 0;
        isScrolling = false;
        nestedScrollingParentHelper.onStopNestedScroll(target);
        stopNestedScroll();
        // If the content was pulled below collapsedTop, it settles back over 600ms. Every settle
        // animator is kept in the field, so a later scroll can cancel it.
        if (scrollRange > 0 && (contentView.getTop() > collapsedTop
                || contentView.getTop() == 0 && getScrollY() < 0)) {
            if (animator != null && animator.isStarted()) {
                animator.cancel();
            }
            if (contentView.getTop() > 0 && contentView.getTop() > collapsedTop) {
                animator = animateTo(collapsedTop, 600, null);
            } else if (contentView.getTop() == 0) {
                if (getScrollY() < 0) {
                    return;
                }
            }
            return;
        }
        // Resting states need no settle; only hiding or refreshing leads to an animation below.
        if (state == STATE_HIDDEN || state == STATE_SHOWN) {
            return;
        }
        // The direction of the last step picks the target: a downward drag settles at
        // collapsedTop, an upward one at 0.
        if (isScrollingDown) {
            animator = animateTo(collapsedTop, new Animator.AnimatorListener() {
                // onAnimationEnd also runs after a cancel, so this flag keeps a cancelled settle
                // from reporting a state it never reached.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    if (statusListener != null) {
                        statusListener.onHeaderHidden();
                    }
                    state = STATE_HIDDEN;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
        } else {
            animator = animateTo(0, new Animator.AnimatorListener() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    if (statusListener != null) {
                        statusListener.onHeaderShown();
                    }
                    state = STATE_SHOWN;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
        }
    }

    private boolean canScroll(int dy) {
        // Upward movement is allowed while the top is above 0; downward movement is allowed while
        // it is above the band's bottom edge.
        if (dy > 0) {
            return contentView.getTop() > 0 ? true : false;
        }
        return contentView.getTop() < collapsedTop + scrollRange ? true : false;
    }

    private boolean wouldOverscroll(int dy) {
        // With a top of 50, dy 60 overscrolls upward; with collapsedTop + scrollRange = 300 and
        // top 280, dy -30 overscrolls downward.
        if (dy > 0) {
            return dy > contentView.getTop() ? true : false;
        }
        return Math.abs(dy) > collapsedTop + scrollRange - contentView.getTop() ? true : false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // A fling is claimed only when the child did not consume it.
        return !consumed;
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    private Animator animateTo(int to, Animator.AnimatorListener listener) {
        // Settles that do not pass a duration take 300ms.
        return animateTo(to, 300, listener);
    }

    private Animator animateTo(int to, long duration, @Nullable Animator.AnimatorListener listener) {
        // A negative target gives no animation, and the caller then stores null in the field.
        if (to < 0) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(contentView.getTop(), to);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int top = (int) animation.getAnimatedValue();
                // Each frame records the previous top and reports progress, so listeners follow
                // the settle just as they follow a finger drag.
                lastTop = contentView.getTop();
                contentView.setTop(top);
                if (statusListener != null) {
                    statusListener.onHeaderScrolled(collapsedTop - contentView.getTop(), collapsedTop,
                            (collapsedTop - contentView.getTop()) * 1f / collapsedTop, isScrollingDown);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}
