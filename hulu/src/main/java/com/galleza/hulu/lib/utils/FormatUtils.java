package com.galleza.hulu.lib.utils;

import java.util.regex.Pattern;

/** Parsing and checks of entered numbers. */
public final class FormatUtils {
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    private FormatUtils() {
    }

    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** An amount of yuan with at most two decimals, above zero. */
    public static boolean isValidMoney(String amount) {
        return amount != null && MONEY.matcher(amount).matches() && Double.parseDouble(amount) > 0;
    }

    public static String formatMoney(double value) {
        return NumberUtils.formatMoney(value);
    }
}
