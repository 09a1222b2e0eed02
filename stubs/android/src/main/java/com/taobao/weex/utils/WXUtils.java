package com.taobao.weex.utils;

/**
 * Stand-in for Weex: reads page values (strings, numbers, "12px") as Java values.
 */
public final class WXUtils {
    private WXUtils() {
    }

    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    public static int getInt(Object value) {
        return (int) getFloat(value, 0f);
    }

    public static float getFloat(Object value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        String text = value.toString().trim();
        if (text.endsWith("px")) {
            text = text.substring(0, text.length() - 2);
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
