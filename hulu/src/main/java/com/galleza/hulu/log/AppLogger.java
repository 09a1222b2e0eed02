/*
 * Builds a log tag for each class and joins the message parts before handing them to Android's
 * Log.
 */
package com.galleza.hulu.log;

import android.util.Log;

/** Log lines with a tag per class. */
public final class AppLogger {
    private static final String PREFIX = "hulu_";

    private AppLogger() {
    }

    public static String makeLogTag(Class<?> type) {
        // The tag is the fixed prefix followed by the class's simple name.
        return PREFIX + type.getSimpleName();
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void error(String tag, Throwable t, Object... parts) {
        Log.e(tag, join(parts), t);
    }

    private static String join(Object... parts) {
        // Parts are joined with no separator, and a null part appears as the text null.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
