package com.quavevex.reading.app.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours the server gives as text ("#RRGGBB", "RRGGBB", "#AARRGGBB") and sizes in dp.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour, or white when the text is empty or isn't a colour. */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    public static int dpToPx(double dp) {
        return (int) (dp * ViewMetrics.getDensity() + 0.5);
    }
}
