/*
 * Only the android gravity and textColor attributes are checked, and any background or padding
 * from the layout is kept. The library's own attributes for corner radius, stroke and fill colours
 * are not read, so every button built here gets the 4dp corners and the fixed colours below.
 */
package com.github.czy1121.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for RoundButton (czy1121): a text button on a rounded, filled background whose colour
 * tells its states apart (blue; darker when pressed; light grey when selected; grey when
 * disabled). A background or text colour set in the layout is kept.
 */
public class RoundButton extends TextView {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final int FILL = 0xFF0092FF;
    private static final int PRESSED = 0xFF0074CC;
    private static final int SELECTED = 0xFFE6E6E6;
    private static final int DISABLED = 0xFFCCCCCC;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (attrs == null || attrs.getAttributeValue(ANDROID, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, shape(DISABLED));
            background.addState(new int[]{android.R.attr.state_pressed}, shape(PRESSED));
            background.addState(new int[]{android.R.attr.state_selected}, shape(SELECTED));
            background.addState(new int[]{}, shape(FILL));
            setBackground(background);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID, "textColor") == null) {
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, 0xFF666666, Color.WHITE}));
        }
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int horizontal = dp(12);
            int vertical = dp(6);
            setPadding(horizontal, vertical, horizontal, vertical);
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
