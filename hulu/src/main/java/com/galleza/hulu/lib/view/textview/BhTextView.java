/*
 * Makes the text bold by setting the paint's fake-bold flag rather than loading a bold font, so
 * the typeface set on the view stays as it is.
 */
package com.galleza.hulu.lib.view.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Bold text. */
public class BhTextView extends AppCompatTextView {

    public BhTextView(Context context) {
        this(context, null);
    }

    public BhTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BhTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the parent constructor has applied the style, on this view's own paint.
        getPaint().setFakeBoldText(true);
    }
}
