/*
 * Stand-in for com.yanzhenjie:loading 1.0.2 (not served), which recyclerview-swipe 1.1.4's
 * default load-more footer inflates: a small spinner drawn as three coloured dots that turn
 * while the view is shown.
 */
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xFF0092FF, 0xFF66BEFF, 0xFFB3DEFF};
    private float angle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The colours of the three dots, first to last. */
    public void setCircleColors(int first, int second, int third) {
        colors = new int[]{first, second, third};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (r <= 0) return;
        for (int i = 0; i < colors.length; i++) {
            double a = Math.toRadians(angle + i * 120);
            paint.setColor(colors[i]);
            canvas.drawCircle(cx + (float) (Math.cos(a) * r * 0.6), cy + (float) (Math.sin(a) * r * 0.6), r * 0.2f, paint);
        }
        if (isShown()) {
            angle = (angle + 12) % 360;
            postInvalidateDelayed(50);
        }
    }
}
