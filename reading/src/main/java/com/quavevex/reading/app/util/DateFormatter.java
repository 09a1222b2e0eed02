package com.quavevex.reading.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The dates the server gives ("yyyy-MM-dd HH:mm:ss", or the day alone) as the pages show them.
 */
public final class DateFormatter {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateFormatter() {
    }

    /** The date of a server date, or null when it can't be read. */
    public static Date parseDate(String date) {
        Date parsed = parseDate(date, SERVER_PATTERN);
        return parsed != null ? parsed : parseDate(date, "yyyy-MM-dd");
    }

    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String format(long time, String pattern) {
        return formatDate(time, pattern);
    }

    /** A server date as a day ("2020-05-04"); the text as it is when it can't be read. */
    public static String format(String date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String format(String date, String pattern) {
        Date parsed = parseDate(date);
        return parsed == null ? (date == null ? "" : date) : formatDate(parsed.getTime(), pattern);
    }

    /** The time of day ("08:30"). */
    public static String formatTime(long time) {
        return formatDate(time, "HH:mm");
    }

    /** How long ago a server date was: minutes, hours, days, else the day. */
    public static String formatTime(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        long minutes = (System.currentTimeMillis() - parsed.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatDate(parsed.getTime(), "yyyy-MM-dd");
    }
}
