/*
 * Formats amounts with exactly two decimals. Locale.US keeps the dot as the separator whatever the
 * device language.
 */
package com.galleza.hulu.lib.utils;

import java.util.Locale;

/** Amounts of money as shown: two decimals. */
public final class MoneyUtils {
    private MoneyUtils() {
    }

    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    public static String formatPrice(String price) {
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (RuntimeException e) {
            return price;
        }
    }
}
