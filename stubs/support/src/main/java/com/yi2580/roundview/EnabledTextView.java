package com.yi2580.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the yi2580 roundview widgets: a text button on a rounded background that shows plainly whether it is enabled (blue) or not (grey). A background or text colour set in the
 * layout is kept.
 */
public class EnabledTextView extends TextView {
    public EnabledTextView(Context context) {
        this(context, null);
    }

    public EnabledTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnabledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
