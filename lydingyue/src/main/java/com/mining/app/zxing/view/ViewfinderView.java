/*
 * Draws the scanner overlay using CameraManager's framing rectangle. Four translucent bands cover
 * everything outside the square, and a green stroke outlines the square. Nothing is drawn until
 * CameraManager.init has run.
 */
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mining.app.zxing.camera.CameraManager;

/**
 * Darkens the camera preview outside the framing square and outlines the square, where the code
 * is to be held.
 */
public final class ViewfinderView extends View {
    /**
     * This is an ARGB colour: black at alpha 0x60, which dims the preview without hiding it.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00CC66;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager camera = CameraManager.get();
        if (camera == null) {
            // CameraManager.get() returns null before init, so the view stays empty.
            return;
        }
        Rect frame = camera.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Top band, full width, down to the top of the square.
        canvas.drawRect(0, 0, width, frame.top, paint);
        // Left and right bands, between the top and bottom of the square.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        // Bottom band, full width, from the bottom of the square to the foot of the view.
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }

    public void drawViewfinder() {
        // Invalidating schedules onDraw, which redraws the overlay.
        invalidate();
    }
}
