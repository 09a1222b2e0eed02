/*
 * Splits a string into blocks of four characters joined by single spaces; a null string gives an
 * empty string.
 */
package com.quavevex.reading.app.util;

/**
 * A card number in groups of four digits ("1234 5678 9012").
 */
public final class CardNumberFormatter {
    private CardNumberFormatter() {
    }

    public static String format(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // A space goes before each index that is a positive multiple of four, so "12345" gives
            // "1234 5" and no space trails, even at a length of eight.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(number.charAt(i));
        }
        return builder.toString();
    }
}
