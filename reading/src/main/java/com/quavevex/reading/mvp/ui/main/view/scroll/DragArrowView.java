/*
 * Draws a two-segment stroke that starts as a vertical line through the view's center and folds
 * into a chevron as a drag fraction grows. setFraction turns the fraction straight into a rotation
 * angle, while resetArrow animates the angle back to zero with a ValueAnimator. Both routes
 * rebuild one reused Path in updatePath by rotating the top and bottom endpoints around the
 * center, and onDraw strokes that path. The endpoints are set only in onSizeChanged, so until the
 * view has a size every point sits at the origin.
 */
package com.quavevex.reading.mvp.ui.main.view.scroll;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Arrow drawn as two strokes that bend with the drag fraction.
 */
public class DragArrowView extends View {

    /**
     * Limits int fields and parameters to the two direction constants for lint checks, and is
     * dropped after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DIRECTION_FORWARD, DIRECTION_BACKWARD})
    public @interface DragArrowMarker {
    }

    /**
     * Forward bends the arrow through negative angles and backward through positive ones; see
     * setFraction.
     */
    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = -1;

    /**
     * Angle limits in degrees, reached at a fraction of 1: MIN_ANGLE for forward and MAX_ANGLE for
     * backward.
     */
    private static final float MIN_ANGLE = -40;
    private static final float MAX_ANGLE = 40;
    private static final float MAX_SWEEP_ANGLE = MAX_ANGLE;

    /**
     * Milliseconds for a full 40-degree return to straight when no duration attribute is given.
     */
    private static final long DEFAULT_DURATION = 150;

    /**
     * Holds only the latest animation, so it can be cancelled before the angle is changed from
     * elsewhere.
     */
    @Nullable
    private ValueAnimator animator;

    @DragArrowMarker
    private int direction = DIRECTION_FORWARD;

    // Current rotation angle in degrees
    private float angle = 0f;

    private float arrowInset = 0f;

    /**
     * Last clamped value passed to setFraction, compared against to skip repeated updates.
     */
    @FloatRange(from = 0.0, to = 1)
    private float fraction = 0f;

    private int color = Color.BLACK;

    private int strokeWidth;

    @NonNull
    private final Paint paint;

    // Utility objects so allocations don't occur during draw methods
    private final Point topPoint = new Point();
    private final Point bottomPoint = new Point();
    private final Point centerPoint = new Point();
    private final Point leftPoint = new Point();
    private final Point rightPoint = new Point();

    private final Path path = new Path();

    /**
     * Holds degrees per millisecond, MAX_ANGLE divided by the duration; with the default 150 ms
     * that is 40 / 150 ≈ 0.267.
     */
    private float millisPerDegree;

    public DragArrowView(@NonNull Context context) {
        this(context, null);
    }

    public DragArrowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragArrowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load attributes
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.DragArrowView, 0, 0);
        final int duration;

        // Attributes are read by index from the DragArrowView styleable, and finally recycles the
        // TypedArray even if reading throws. The defaults are black, forward direction, a 1 px
        // stroke, square ends and 150 ms.
        try {
            color = typedArray.getColor(2, Color.BLACK);
            direction = typedArray.getInteger(1, 1);
            strokeWidth = typedArray.getDimensionPixelSize(3, 1);

            boolean rounded = typedArray.getBoolean(5, false);
            duration = typedArray.getInteger(0, (int) DEFAULT_DURATION);

            // Setup paint
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setDither(true);

            // Round joins and caps soften the chevron's tip and ends; otherwise the Paint defaults
            // stay.
            if (rounded) {
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
            }

            paint.setStrokeWidth(strokeWidth);

            // precompute speed
            millisPerDegree = MAX_ANGLE / duration;
        } finally {
            typedArray.recycle();
        }
    }

    public float getArrowLineWidth() {
        return strokeWidth;
    }

    /**
     * Clamps the input to [0,1] and sets the angle without animating: a forward fraction of 0.5
     * gives -40 * 0.5 = -20 degrees, and backward gives +20. A running reset animation is
     * cancelled first so its next frame cannot overwrite this angle.
     */
    public void setFraction(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        if (fraction < 0) {
            fraction = 0f;
        } else if (fraction > 1) {
            fraction = 1f;
        }
        // resetArrow zeroes the stored fraction, so after a reset the same nonzero value is not
        // skipped here.
        if (this.fraction == fraction) {
            // Skip ops for same fraction
            return;
        }

        this.fraction = fraction;

        float angle;

        final float maxAngle;
        // forward
        if (direction == DIRECTION_FORWARD) {
            maxAngle = (MIN_ANGLE * fraction);
        }
        // backward
        else {
            maxAngle = (MAX_ANGLE * fraction);
        }

        angle = maxAngle;

        cancelAnimation();

        this.angle = angle;

        updatePath();
        invalidate();
    }

    /**
     * The angle eases back to 0, taking time in proportion to the current angle.
     */
    public void resetArrow() {
        fraction = 0f;
        animateTo(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The endpoints depend only on the size, so they are recomputed here and the path is
        // rebuilt for the current angle.
        computePoints(w, h);
        updatePath();
    }

    /**
     * The endpoints lie on the vertical center line, half the smaller side from the center: for
     * 40x60 the center is (20,30), idim is 40, top is (20,10) and bottom is (20,50).
     */
    private void computePoints(int w, int h) {
        final int idim = h >= w ? w : h;

        centerPoint.set(w / 2, h / 2);

        topPoint.set(centerPoint.x, centerPoint.y - (idim / 2));
        bottomPoint.set(centerPoint.x, centerPoint.y + (idim / 2));
    }

    /**
     * Top turns by -angle and bottom by +angle. With angle -20, both ends swing right on screen,
     * and the line folds at the center into a chevron pointing left.
     */
    private void updatePath() {
        path.reset();

        // rotate the end points around the center
        rotatePoint(topPoint, -angle, leftPoint);
        rotatePoint(bottomPoint, +angle, rightPoint);

        arrowInset = (centerPoint.x - leftPoint.x) / 2;

        path.moveTo(leftPoint.x, leftPoint.y);
        path.lineTo(centerPoint.x, centerPoint.y);
        path.lineTo(rightPoint.x, rightPoint.y);
    }

    /**
     * Cancels any earlier animator so two never write angle at once. Each frame then stores the
     * animated angle, rebuilds the path and posts a redraw.
     */
    private void animateTo(final float nextAngle) {
        cancelAnimation();

        animator = ValueAnimator.ofFloat(angle, nextAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private final ArgbEvaluator evaluator = new ArgbEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (float) valueAnimator.getAnimatedValue();
                updatePath();

                invalidateArrow();
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(durationFor(nextAngle));
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Time is |nextAngle - angle| / millisPerDegree. Going from -20 to 0 with the default takes 20
     * / 0.267 ≈ 75 ms, and a full 40 degrees takes the whole duration.
     */
    private long durationFor(float nextAngle) {
        return (long) (Math.abs(nextAngle - angle) / millisPerDegree);
    }

    /**
     * A 2D rotation of point around centerPoint, written into r. Because the y axis points down, a
     * positive angle turns clockwise on screen, and the results are truncated to int.
     */
    private void rotatePoint(@NonNull Point point, double angle, @NonNull Point r) {
        final double rad = Math.toRadians(angle);

        final int x = (int) (centerPoint.x + (point.x - centerPoint.x) * Math.cos(rad)
                - (point.y - centerPoint.y) * Math.sin(rad));

        final int y = (int) (centerPoint.y + (point.x - centerPoint.x) * Math.sin(rad)
                + (point.y - centerPoint.y) * Math.cos(rad));

        r.set(x, y);
    }

    /**
     * Posts an invalidation for the next animation frame.
     */
    private void invalidateArrow() {
        // postInvalidateOnAnimation needs an API level above ICE_CREAM_SANDWICH_MR1, so older
        // devices get a redraw delayed by 10 ms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            postInvalidateOnAnimation();
        } else {
            postInvalidateDelayed(10);
        }
    }
}
