/*
 * Draws a thin browser-style loading bar whose filled width follows a progress value from 0 to
 * 100. setProgressAnimated tweens the shared progress field and invalidates on every frame. onDraw
 * paints a rectangle plus a blurred circle at the leading edge. Once progress reaches 100 it posts
 * a delayed fade-out that zeroes progress and sets resetPending, and the first draw after that
 * restores full alpha so the next run is visible again.
 */
package com.quavevex.magazine.reader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 模拟浏览器的进度条
 */
class ProgressView extends View {
    ValueAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private Paint paint = null;
    private Paint blurPaint = null;

    private void initPaints() {
        // BlurMaskFilter is not applied under hardware acceleration, so the view draws in a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(Color.BLACK);

        blurPaint = new Paint();
        blurPaint.setColor(Color.BLACK);
        // SOLID blur keeps the circle opaque and adds a 10-pixel soft halo outside it, which gives
        // the head of the bar a glow.
        blurPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
    }

    int contentWidth = 0;  // 自己的宽度
    int contentHeight = 0; // 自己的高度

    /** 当前进度 */
    private int progress = 0;
    /** 目标进度 */
    private int targetProgress = 0;
    /** 等待重置 */
    private boolean resetPending = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Horizontal padding is excluded so that progress 100 ends at the right padding edge;
        // height is the full measured height, which setContentHeight can override later.
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Arriving here after a finished run, clearing the flag and restoring alpha undoes the
        // fade started in scheduleReset.
        if(progress <= 100 && resetPending) {
            resetPending = false;
            setAlpha(1f);
        }
        // Example: with contentWidth 400 and progress 25 the bar spans from paddingLeft to
        // paddingLeft + 100.
        canvas.drawRect(getPaddingLeft(), 0, getPaddingLeft() + (float) (contentWidth * (progress / 100.0)), contentHeight, paint);
        // The circle's centre sits half a bar height behind the leading edge, using integer
        // division, and its radius is the full height, so it overhangs the bar vertically; with a
        // height of 5 the offset is 2 and the radius is 5.
        canvas.drawCircle(getPaddingLeft() + (float) (contentWidth * (progress / 100.0)) - contentHeight / 2, contentHeight / 2, contentHeight, blurPaint);
        // Reaching 100 only posts the reset; progress is zeroed 100 ms later inside the runnable.
        if(progress >= 100) {
            scheduleReset();
        }
    }

    private void scheduleReset() {
        // 等待一段时间再重置
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fade starts from the current alpha; progress is zeroed without an
                // invalidate, so the bar keeps its full width while it fades.
                ViewCompat.animate(ProgressView.this).alpha(0f); // 淡出进度条
                resetPending = true;
                progress = 0;
            }
        }, 100);
    }

    void setPaintColor(int color) {
        paint.setColor(color);
        blurPaint.setColor(color);
        invalidate();
    }

    void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding also zeroes progress, so the next setProgressAnimated animates from 0; showing
        // only drops the pending flag and leaves alpha as it is.
        if(visibility == View.GONE || visibility == View.INVISIBLE) {
            resetPending = true;
            progress = 0;
        } else {
            resetPending = false;
        }
    }

    public void setProgressAnimated(int targetProgress) {
        this.targetProgress = targetProgress;
        // A new target cancels a running tween, and the new one starts from the last value
        // reached, so a call for 80 followed quickly by one for 60 continues from wherever the
        // first tween stopped.
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Tweens from the current value to the target over 300 ms; a target below the current
        // value animates backwards.
        animator = ValueAnimator.ofInt(progress, this.targetProgress);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
