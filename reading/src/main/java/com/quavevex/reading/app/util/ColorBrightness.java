package com.quavevex.reading.app.util;

import android.graphics.Color;

/**
 * Whether a colour is dark, so that text on it is shown light.
 */
public final class ColorBrightness {
    private ColorBrightness() {
    }

    public static boolean isDark(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance < 160;
    }
}
