package com.galleza.hulu.lib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Checks of what users type. */
public final class ValidateUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private ValidateUtils() {
    }

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
