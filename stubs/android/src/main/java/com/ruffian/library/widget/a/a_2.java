package com.ruffian.library.widget.a;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for RWidgetHelper's background helper (RBaseHelper), under the obfuscated names its
 * callers use: it paints the view's background as a GradientDrawable with the given fill
 * colour(s), corner radii and border.
 */
public class a_2 {
    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    private int borderWidth = 1;

    public a_2(View view) {
        this.view = view;
        drawable.setColor(0);
    }

    /** Fill colour of the normal state. */
    public a_2 a(int color) {
        drawable.setColors(null);
        drawable.setColor(color);
        return apply();
    }

    /** Fill colour of every state. */
    public a_2 b(int color) {
        return a(color);
    }

    /** Fill of the normal state as a gradient of the given colours, left to right. */
    public a_2 a(int[] colors) {
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(colors);
        return apply();
    }

    /** Border colour of the normal state. */
    public a_2 e(int color) {
        drawable.setStroke(borderWidth, color);
        return apply();
    }

    /** Corner radius of all four corners, in pixels. */
    public a_2 f(float radius) {
        drawable.setCornerRadius(radius);
        return apply();
    }

    /** Corner radii in pixels: top left, top right, bottom right, bottom left. */
    public a_2 a(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return apply();
    }

    private a_2 apply() {
        view.setBackground(drawable);
        view.invalidate();
        return this;
    }
}
