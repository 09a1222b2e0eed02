package com.yi2580.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the yi2580 roundview widgets: a text on a rounded, filled background. A background or text colour set in the
 * layout is kept.
 */
public class RoundTextView extends TextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Round.apply(this, attrs);
        if (attrs == null || attrs.getAttributeValue(Round.ANDROID, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (attrs == null || attrs.getAttributeValue(Round.ANDROID, "textColor") == null) {
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_selected}, {}},
                    new int[]{0xFFF5F5F5, 0xFF666666, Color.WHITE}));
        }
    }
}
