package com.galleza.hulu.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the server (yyyy-MM-dd HH:mm:ss, yyyy-MM-dd or milliseconds) and their display. */
public final class DateUtils {
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd"};

    private DateUtils() {
    }

    /** The date, or null when the text is none of the server's forms. */
    public static Date parse(String text) {
        if (text == null || text.isEmpty()) return null;
        if (text.matches("\\d{10,}")) return new Date(Long.parseLong(text));
        for (String f : FORMATS) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** The date in the given pattern; the text itself when it cannot be read. */
    public static String formatDate(String text, String pattern) {
        Date date = parse(text);
        return date == null ? text : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
