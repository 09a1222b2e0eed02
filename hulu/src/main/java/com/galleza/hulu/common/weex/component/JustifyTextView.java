/*
 * Draws justified text by hand from the layout the Weex text view already built, one character at
 * a time. When the justify flag is off or no layout exists yet, the parent draws as usual. Each
 * line that does not end a paragraph gets equal extra space between its characters so it ends at
 * the layout width.
 */
package com.galleza.hulu.common.weex.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;

import com.taobao.weex.ui.view.WXTextView;

/**
 * The view of a Weex text with {@code text-align: justify}: every line but the last of a
 * paragraph is spread to the full width by widening the gaps between its characters.
 */
public class JustifyTextView extends WXTextView {
    private boolean justify;

    public JustifyTextView(Context context) {
        super(context);
    }

    public void setJustify(boolean justify) {
        // Redraws right away so a change of the flag shows without waiting for a new layout.
        this.justify = justify;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getTextLayout();
        if (!justify || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = layout.getPaint();
        CharSequence text = layout.getText();
        int width = layout.getWidth();
        canvas.save();
        // Layout coordinates start at the content box, so the canvas is shifted by the padding;
        // the save and restore around the loop undo this shift.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            String content = text.subSequence(start, end).toString();
            // A line ends a paragraph when its text ends in a newline or it is the layout's last
            // line; such lines stay left-aligned.
            boolean paragraphEnd = content.endsWith("\n") || line == layout.getLineCount() - 1;
            content = content.replace("\n", "");
            float baseline = layout.getLineBaseline(line);
            // Lines with fewer than two characters have no gap to widen; this check also keeps the
            // divisor below from being zero.
            if (paragraphEnd || content.length() < 2) {
                canvas.drawText(content, 0, baseline, paint);
                continue;
            }
            // Spare width shared out over the gaps: with width 300, text measuring 240 and 7
            // characters, the gap is 60 / 6 = 10.
            float gap = (width - paint.measureText(content)) / (content.length() - 1);
            float x = 0;
            for (int i = 0; i < content.length(); i++) {
                String c = String.valueOf(content.charAt(i));
                canvas.drawText(c, x, baseline, paint);
                // Each character advances by its own measured width plus the gap, so in the
                // example the last character ends at 240 + 6 × 10 = 300.
                x += paint.measureText(c) + gap;
            }
        }
        canvas.restore();
    }
}
