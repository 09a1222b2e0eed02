package com.quavevex.reading.app.util;

import java.util.Locale;

/**
 * Numbers that come as text (the pages' arguments), prices and issue numbers as the pages show
 * them.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The number, or 0 when the text isn't one. */
    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A price in yuan with two decimals ("12.50"). */
    public static String formatPrice(double price) {
        return String.format(Locale.CHINA, "%.2f", price);
    }

    public static String formatPrice(String price) {
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return price == null ? "" : price;
        }
    }

    /** An issue number of two digits at least ("3" gives "03"). */
    public static String formatIssue(String issue) {
        int number = toInt(issue, -1);
        return number < 0 ? (issue == null ? "" : issue) : String.format(Locale.CHINA, "%02d", number);
    }
}
