/*
 * An image span that centres its drawable vertically on the text line instead of sitting it on the
 * baseline. getSize reports the drawable's right edge as the span width and rewrites the line's
 * font metrics so they straddle the drawable's middle. draw then shifts the canvas so the drawable
 * sits halfway between the line's top and bottom.
 */
package com.galleza.dy.lydingyue.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 表情symbol 居中
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable b) {
        super(b);
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmMetricsInt = paint.getFontMetricsInt();
            int fmPaintHeight = fmMetricsInt.bottom - fmMetricsInt.top;
            int drHeight = rect.bottom - rect.top;
            // Worked example: a 40px drawable with 32px of text gives top = 20 - 8 = 12 and bottom
            // = 20 + 8 = 28, so ascent becomes -28 and descent becomes 12.
            int top = drHeight/ 2 - fmPaintHeight / 4;
            int bottom = drHeight / 2 + fmPaintHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas c, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint p) {
        Drawable d = getDrawable();
        c.save();
        int transY = bottom - top - d.getBounds().bottom;
        transY = transY / 2 + top ;
        c.translate(x, transY);
        d.draw(c);
        c.restore();
    }
}
