package com.quavevex.magazine.app.util;

import android.graphics.Color;

/** Whether a colour is light or dark, to pick readable text and icons on it. */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** A colour given as "#RRGGBB" whose luminance is above the middle; an unreadable one counts light. */
    public static boolean isLightColor(String color) {
        try {
            int c = Color.parseColor(color);
            double luminance = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
            return luminance >= 128;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static boolean isDarkColor(String color) {
        return !isLightColor(color);
    }
}
