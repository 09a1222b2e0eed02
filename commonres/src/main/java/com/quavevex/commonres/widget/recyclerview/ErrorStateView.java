/*
 * Draws an optional image above a one-line message, treating the two as one block centred both
 * ways in the list. Positions are worked out again on each draw from the list's current width and
 * height, so the display follows size changes.
 */
package com.quavevex.commonres.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.tylersuehr.esr.f;

/**
 * The state display of a list with nothing to show: an image with a message below it, centred
 * on the list.
 */
public class ErrorStateView implements f.StateDisplay {
    private final Drawable image;
    private final String message;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;

    public ErrorStateView(Context context, int imageRes, @NonNull String message) {
        // A resource id of 0 means no image. The image height then stays 0, and only the gap and
        // text are centred.
        this.image = imageRes == 0 ? null : context.getResources().getDrawable(imageRes, context.getTheme());
        this.message = message;
        textPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDrawState(f recyclerView, Canvas canvas) {
        float centerX = recyclerView.getWidth() / 2f;
        float imageHeight = 0;
        int imageWidth = 0;
        if (image != null) {
            // Drawables without an intrinsic size report -1, and clamping to 0 keeps that from
            // pulling the block upward.
            imageWidth = Math.max(image.getIntrinsicWidth(), 0);
            imageHeight = Math.max(image.getIntrinsicHeight(), 0);
        }
        // Block height is image + gap + text size. At height 800 with image 120, gap 36 and text
        // 42 (12dp and 14sp at scale 3), top = (800 − 120 − 36 − 42) / 2 = 301.
        float top = (recyclerView.getHeight() - imageHeight - gap - textPaint.getTextSize()) / 2f;
        if (image != null) {
            int left = (int) (centerX - imageWidth / 2f);
            image.setBounds(left, (int) top, left + imageWidth, (int) (top + imageHeight));
            image.draw(canvas);
        }
        // drawText places the baseline at y, so adding the text size after the gap sets the
        // baseline at the bottom of the block.
        canvas.drawText(message, centerX, top + imageHeight + gap + textPaint.getTextSize(), textPaint);
    }
}
