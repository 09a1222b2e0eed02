package com.galleza.hulu.media.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;

/** Colours of the current theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The theme's colour for the attribute, or the fallback colour resource where it has none. */
    public static int getThemeColor(Context context, int attribute, int fallbackColorRes) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attribute});
        try {
            return a.getColor(0, ContextCompat.getColor(context, fallbackColorRes));
        } finally {
            a.recycle();
        }
    }
}
