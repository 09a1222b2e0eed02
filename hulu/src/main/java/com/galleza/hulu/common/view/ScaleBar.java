/*
 * A horizontal scale bar whose thumb snaps to one of steps + 1 evenly spaced ticks. init reads the
 * styled attributes and builds the paints. onSizeChanged turns the view width into tick positions
 * in points. onDraw draws the line, the ticks and the thumb: the thumb follows the finger while
 * dragging and otherwise sits on the tick at index progress. onTouchEvent starts a drag only when
 * the press lands on the thumb, and on release it snaps progress to a tick and reports it to the
 * listener. Drawing and touch handling read points, so they depend on a size change having filled
 * it first.
 */
package com.galleza.hulu.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动选择刻度的刻度条.
 */

public class ScaleBar extends View {
    private int viewWidth, viewHeight;
    private Paint linePaint;
    private Paint thumbPaint;
    private float touchX = 0;
    /**
     * Tick centres, steps + 1 entries, rebuilt on every size change; it stays empty until the
     * first layout.
     */
    private List<Point> points;
    private boolean dragging;

    // attributes
    private int defaultLineWidth = DensityUtils.dpToPx(2);
    private int defaultLineColor = Color.rgb(0x21, 0x21, 0x21);
    private int defaultThumbId = -1;
    private int defaultRadius = DensityUtils.dpToPx(35);
    private int defaultSteps = 5;
    private int defaultProgress = 1;

    /**
     * progress is an index into points and so ranges from 0 to steps; tickHalfLength is half the
     * drawn tick height.
     */
    private int lineColor, lineWidth, thumbColor, radius, steps, tickHalfLength, progress;
    private Bitmap thumbBitmap;
    /**
     * X position of the current ACTION_DOWN, compared with the release position to tell a tap from
     * a drag.
     */
    float touchDownX = 0;
    private float centerY;
    private float thumbX;

    private OnPointResultListener listener;

    /**
     * Pixel distance between neighbouring ticks, also used as the snapping tolerance after a drag.
     */
    private int stepWidth;

    public ScaleBar(Context context) {
        this(context, null);
    }

    public ScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        points = new ArrayList<>();
        steps = defaultSteps;
        // -1: 刻度高度取控件高度的一半
        tickHalfLength = -1;
        progress = defaultProgress;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        lineColor = Color.rgb(0x21, 0x21, 0x21);
        lineWidth = DensityUtils.dpToPx(2);
        thumbColor = Color.WHITE;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleBar);

        // Only attributes actually set in XML are iterated, so unset ones keep the values assigned
        // in the constructor and at the top of init.
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            applyAttribute(attr, a);
        }
        a.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (thumbBitmap != null) {
            thumbPaint.setAntiAlias(true);
            // A thumb bitmap overrides any radius attribute, because attributes are applied before
            // this line; a 70px tall bitmap gives radius 35.
            radius = thumbBitmap.getHeight() / 2;
        } else {
            thumbPaint.setColor(thumbColor);
            thumbPaint.setStyle(Paint.Style.FILL);
            // shadow
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            thumbPaint.setShadowLayer(2, 0f, 0f, Color.rgb(0x21, 0x21, 0x21));
        }
    }

    // attr 为 R.styleable.ScaleBar 中的下标
    private void applyAttribute(int attr, TypedArray a) {
        // attr is a position in R.styleable.ScaleBar, so these numbers must follow the order of
        // that styleable array.
        if (attr == 3) {
            lineColor = a.getColor(attr, defaultLineColor);
        } else if (attr == 0) {
            thumbColor = a.getColor(attr, thumbColor);
        } else if (attr == 5) {
            lineWidth = a.getDimensionPixelSize(attr, defaultLineWidth);
        } else if (attr == 2) {
            radius = a.getDimensionPixelSize(attr, defaultRadius);
        } else if (attr == 6) {
            steps = a.getInteger(attr, defaultSteps);
        } else if (attr == 1) {
            // The thumb drawable must be a BitmapDrawable for this cast to succeed.
            thumbBitmap = ((BitmapDrawable) a.getDrawable(attr)).getBitmap();
        } else if (attr == 4) {
            // The attribute gives the full tick height and is halved here, so 20px becomes a
            // tickHalfLength of 10.
            tickHalfLength = a.getDimensionPixelSize(attr, defaultLineWidth) / 2;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // remember size
        this.viewHeight = h;
        this.viewWidth = w;
        centerY = viewHeight / 2;

        // tick height
        if (tickHalfLength == -1) {
            // Once replaced, the -1 marker is gone, so only the first size change sets the tick
            // height from the view height.
            tickHalfLength = viewHeight / 2;
        }

        // Integer division leaves the remainder unused on the right: with w = 1080, radius = 35
        // and steps = 5, stepWidth = 1010 / 5 = 202, and the ticks fall at x = 35, 237, 439, 641,
        // 843 and 1045.
        stepWidth = (w - radius * 2) / steps;

        // Cleared first so that a second size change replaces the ticks instead of appending more.
        points.clear();
        for (int i = 0; i <= steps; i++) {
            points.add(new Point(radius + stepWidth * i, viewHeight / 2));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw horizontal line
        canvas.drawLine(points.get(0).x, viewHeight / 2,
                points.get(points.size() - 1).x, viewHeight / 2, linePaint);

        // draw vertical ticks
        for (Point p : points) {
            canvas.drawLine(p.x, viewHeight / 2 - tickHalfLength,
                    p.x, viewHeight / 2 + tickHalfLength, linePaint);
        }

        // While dragging, the thumb follows the finger, clamped to [radius, viewWidth - radius] so
        // the whole circle stays inside the view.
        if (dragging) {
            if (touchX < radius) {
                touchX = radius;
            }

            if (touchX > viewWidth - radius) {
                touchX = viewWidth - radius;
            }

            thumbX = touchX;
        } else {
            thumbX = points.get(progress).x;
        }

        // draw thumb
        if (thumbBitmap != null) {
            // The bitmap's top-left corner is offset by half its size, so the image is centred on
            // (thumbX, centerY).
            canvas.drawBitmap(thumbBitmap,
                    thumbX - (thumbBitmap.getWidth() / 2),
                    centerY - (thumbBitmap.getHeight() / 2),
                    thumbPaint);
        } else {
            canvas.drawCircle(thumbX, centerY, radius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                // A drag starts only when the press is less than radius pixels from the current
                // thumb tick horizontally; the vertical position is not checked.
                dragging = isThumbHit(touchDownX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    touchX = event.getX();
                    // Redraws on every move so the thumb tracks the finger.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchX = 0;
                float x = event.getX();
                if (dragging) {  // 拖动结束判定
                    // find nearest point
                    findNearestPoint(x);
                    invalidate();
                } else if (Math.abs(touchDownX - x) < 30f) {  // 手指轻触判定
                    // find nearest point
                    Point st = findPointNear(x);
                    if (st != null) {
                        invalidate();
                    }
                }

                // 触摸结束回调
                if (listener != null) {
                    // Reported on every release, including when progress did not change.
                    listener.onPointResult(progress);
                }

                touchDownX = 0;
                dragging = false;
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what makes the MOVE and UP events of
        // the same gesture reach this view.
        return true;
    }

    /**
     * 查找最近的点
     */
    private Point findNearestPoint(float x) {
        // Takes the first tick closer than stepWidth / 2. With stepWidth 202 the tolerance is 101,
        // so a release at x = 300 is 63 px from the tick at 237 and gives progress 1.
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (Math.abs(p.x - x) < stepWidth / 2) {
                progress = i;
                return p;
            }
        }

        return null;
    }

    /**
     * 判断当前触摸的点，是否为thumb点对应
     */
    private boolean isThumbHit(float x) {
        Point p = points.get(progress);

        if (Math.abs(p.x - x) < radius) {
            return true;
        }

        return false;
    }

    /**
     * 查找最近的点
     */
    private Point findPointNear(float x) {
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            // The tolerance is 30 raw pixels, not density-scaled.
            if (Math.abs(p.x - x) < 30f) {
                progress = i;
                return p;
            }
        }

        return null;
    }

    public void setOnPointResultListener(OnPointResultListener onPointResultListener) {
        listener = onPointResultListener;
    }

    /**
     * The equality check runs on the raw argument before clamping. Out-of-range values are
     * clamped, so with steps = 5 a call with 9 stores 5. The listener is not notified here.
     */
    public void setProgress(int progress) {
        if (this.progress == progress) {
            return;
        }

        if (progress < 0) {
            this.progress = 0;
        } else if (progress > steps) {
            this.progress = steps;
        } else {
            this.progress = progress;
        }

        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public interface OnPointResultListener {

        /**
         * position is the tick index that progress holds at the moment of release.
         */
        void onPointResult(int position);

    }

}
