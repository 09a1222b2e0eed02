package com.galleza.hulu.lib.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture (cover, logo) that can show an edit mark over its centre, telling the user it can be
 * replaced by a tap: {@link #showIcon()} and {@link #hideIcon()}.
 */
public class SimpleDraweeIconView extends SimpleDraweeView {
    private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean iconShown;

    public SimpleDraweeIconView(Context context) {
        this(context, null);
    }

    public SimpleDraweeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x66000000);
        mark.setColor(Color.WHITE);
        mark.setStyle(Paint.Style.STROKE);
        mark.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void showIcon() {
        iconShown = true;
        invalidate();
    }

    public void hideIcon() {
        iconShown = false;
        invalidate();
    }

    /** The mark: a white ring with a plus in it, on a dark disc. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!iconShown) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 6f;
        canvas.drawCircle(cx, cy, r, shade);
        canvas.drawCircle(cx, cy, r, mark);
        canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy, mark);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, mark);
    }
}
