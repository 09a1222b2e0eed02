package com.galleza.hulu.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates from the server ("yyyy-MM-dd HH:mm:ss", an ISO time or milliseconds) in a given pattern. */
public final class DateUtil {
    private static final String[] INPUTS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private DateUtil() {
    }

    /** The date in the pattern, or the text as it came when it is no date. */
    public static String format(String date, String pattern) {
        if (date == null) {
            return "";
        }
        Date parsed = parse(date);
        return parsed == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
    }

    static Date parse(String date) {
        if (date.matches("\\d{10,13}")) {
            long value = Long.parseLong(date);
            return new Date(date.length() == 10 ? value * 1000 : value);
        }
        for (String input : INPUTS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(input, Locale.CHINA);
                if (input.endsWith("'Z'")) {
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                return format.parse(date);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}
