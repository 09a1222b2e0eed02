package com.galleza.hulu.lib.utils;

import java.util.Locale;

/** Prices as the screens show them. */
public final class PriceUtils {
    private PriceUtils() {
    }

    /**
     * Two decimals; with {@code trimZeros} a whole price drops them ("12.00" becomes "12"). A
     * price that is no number is shown as it came.
     */
    public static String formatPrice(String price, boolean trimZeros) {
        try {
            return formatPrice(Double.parseDouble(price), trimZeros);
        } catch (NumberFormatException | NullPointerException e) {
            return price == null ? "" : price;
        }
    }

    public static String formatPrice(double price, boolean trimZeros) {
        if (trimZeros && price == Math.floor(price)) {
            return String.valueOf((long) price);
        }
        return String.format(Locale.CHINA, "%.2f", price);
    }
}
