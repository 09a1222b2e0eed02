package com.yi2580.roundview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the yi2580 roundview widgets: the rounded, filled backgrounds they share (blue,
 * darker when pressed, grey when disabled, light grey when selected).
 */
final class Round {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final int FILL = 0xFF0092FF;
    static final int PRESSED = 0xFF0074CC;
    static final int SELECTED = 0xFFE6E6E6;
    static final int DISABLED = 0xFFCCCCCC;

    private Round() {
    }

    /** Gives the view the rounded background unless the layout set one. */
    static void apply(View view, AttributeSet attrs) {
        if (view.getBackground() != null || (attrs != null && attrs.getAttributeValue(ANDROID, "background") != null)) {
            return;
        }
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(view, DISABLED));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(view, PRESSED));
        background.addState(new int[]{android.R.attr.state_selected}, shape(view, SELECTED));
        background.addState(new int[]{}, shape(view, FILL));
        view.setBackground(background);
    }

    private static Drawable shape(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, view.getResources().getDisplayMetrics()));
        return drawable;
    }
}
