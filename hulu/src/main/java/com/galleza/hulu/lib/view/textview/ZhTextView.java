/*
 * Thickens the text a little by drawing each glyph both filled and outlined, which gives a weight
 * between regular and bold.
 */
package com.galleza.hulu.lib.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Text in a medium weight: the glyphs get a thin stroke. */
public class ZhTextView extends AppCompatTextView {

    public ZhTextView(Context context) {
        this(context, null);
    }

    public ZhTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZhTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FILL_AND_STROKE makes the stroke width take effect, so a 0.6 pixel outline widens the
        // edge of every glyph slightly.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.6f);
    }
}
