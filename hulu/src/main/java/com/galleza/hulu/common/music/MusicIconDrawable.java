/*
 * Draws a three-bar music indicator into its bounds, with bar heights chosen by the playing flag.
 * setPlaying triggers a redraw, and alpha and color filter changes go to the single paint shared
 * by all bars.
 */
package com.galleza.hulu.common.music;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The toolbar's music icon: three bars, tall while audio plays and low while it is paused. */
public class MusicIconDrawable extends Drawable implements IconSource {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private boolean playing;

    public MusicIconDrawable(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // invalidateSelf asks the host view to redraw, so the new bar heights appear without any
        // other call.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Splits the width into five equal slots: bars fill slots 0, 2 and 4, and slots 1 and 3
        // stay empty. For example, 20 px bounds give 4 px bars starting at left + 0, + 8 and + 16.
        float barWidth = b.width() / 5f;
        // Heights are fractions of the bounds' height, measured up from the bottom edge; when
        // paused, all three bars are 30 % high.
        float[] heights = playing ? new float[]{0.6f, 1f, 0.8f} : new float[]{0.3f, 0.3f, 0.3f};
        for (int i = 0; i < 3; i++) {
            float left = b.left + barWidth * (i * 2);
            canvas.drawRect(left, b.bottom - b.height() * heights[i], left + barWidth, b.bottom, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the bars are painted, so the rest of the bounds
        // stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
