package com.galleza.hulu.lib.utils;

import java.util.Locale;

/** Number parsing and money formatting. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The number in the text, or 0 where there is none. */
    public static int parseInt(String text) {
        return FormatUtils.parseInt(text, 0);
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /** Two decimals: 12.5 gives "12.50". */
    public static String formatMoney(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    public static String formatNumber(double value) {
        return formatMoney(value);
    }
}
