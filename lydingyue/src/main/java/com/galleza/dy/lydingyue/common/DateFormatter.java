package com.galleza.dy.lydingyue.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a date the server gives ("2016-09-18", a time may follow) as "9月18日"; an empty or
 * unreadable date gives "".
 */
public class DateFormatter {

    private DateFormatter() {
    }

    public static String format(String serverDate) {
        if (TextUtils.isEmpty(serverDate)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(serverDate);
            return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
