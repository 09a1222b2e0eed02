/*
 * Shows a bitmap through one Matrix. The matrix is first set to cover a centred crop frame and is
 * then changed by one-finger drags and two-finger pinches. The frame's bounds are recomputed from
 * the view width, the horizontal padding and the aspect ratio whenever the view's size changes.
 * Everything outside the frame is dimmed in onDraw. clip() replays the same matrix onto a bitmap
 * the size of the frame, so the result matches what the frame showed on screen.
 */
package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that can be dragged and pinched under a fixed cropping frame of a given aspect ratio
 * (centred, with a margin); clip() returns the part inside the frame.
 */
public class ClipSquareImageView extends ImageView {
    /**
     * Shared by display and clip(). Every gesture edits it in place with post operations, so
     * changes pile up on top of the fitted start.
     */
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Crop frame in view coordinates; it stays empty until the first onSizeChanged.
     */
    private final Rect frame = new Rect();
    private int horizontalPadding;
    private int aspectX = 1;
    private int aspectY = 1;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    /**
     * Finger distance at the last multi-touch event. 0 means no pinch is in progress, so the next
     * event only records a distance.
     */
    private float lastSpan;

    public ClipSquareImageView(Context context) {
        this(context, null);
    }

    public ClipSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with setImageMatrix instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
        requestLayout();
    }

    public void setAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - 2 * horizontalPadding;
        // Example: width 1080 and padding 40 give a frame 1000 wide; a 3:4 ratio makes it 1000*4/3
        // = 1333 high, and top is then (h - 1333) / 2.
        int height = width * aspectY / aspectX;
        int top = (h - height) / 2;
        frame.set(horizontalPadding, top, horizontalPadding + width, top + height);
        // Refitting here drops any earlier moves and zooms, because the frame itself has moved.
        fitImage();
    }

    /** Scales the image to cover the frame and centres it there. */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Takes the bigger of the two ratios so the image covers the frame in both directions.
        // Example: a 2000x1000 bitmap under a 1000x1000 frame gets max(0.5, 1.0) = 1.0 and
        // overhangs 500 on each side.
        float scale = Math.max(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            // Zooms by the ratio of the new to the old finger distance, about the frame centre, so
            // the cropped area stays centred. No scale limit is applied.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan > 0) {
                float factor = span / lastSpan;
                matrix.postScale(factor, factor, frame.centerX(), frame.centerY());
                setImageMatrix(matrix);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // When one of two fingers lifts, the other finger's position becomes the drag
                // anchor, so the next one-finger move doesn't jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
            }
            lastSpan = span;
            return true;
        }
        // With one finger, the pinch state is cleared so that a later second finger starts a fresh
        // span.
        lastSpan = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves the image by the delta since the last event. The image can be dragged past
                // the frame edges.
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(matrix);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four bands around the frame: above, below, then left and right between its top and
        // bottom.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    /** The part of the image inside the frame, at the frame's size. */
    public Bitmap clip() {
        // At least 1 pixel per side, because Bitmap.createBitmap rejects zero sizes, as happens
        // before the first layout.
        Bitmap clipped = Bitmap.createBitmap(Math.max(1, frame.width()), Math.max(1, frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipped);
        // Shifting by the frame's corner puts the frame at the origin, so drawing with the display
        // matrix yields exactly the framed part. The output has the frame's screen pixel size, not
        // the bitmap's own resolution.
        canvas.translate(-frame.left, -frame.top);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        return clipped;
    }
}
