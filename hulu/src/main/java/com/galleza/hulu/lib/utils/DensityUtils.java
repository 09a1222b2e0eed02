package com.galleza.hulu.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.regex.Pattern;

/** Measures in pixels, text lengths for the input limits, and checks of phone numbers and passwords. */
public final class DensityUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private DensityUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }

    public static int toPx(int dp) {
        return dp2px(dp);
    }

    public static int dp(double dp) {
        return dp2px(dp);
    }

    /** The height an image of the given size takes at the given width. */
    public static int getScaledHeight(int width, int height, int targetWidth) {
        return width <= 0 ? 0 : (int) ((long) height * targetWidth / width);
    }

    /** A length in which a Chinese (or other wide) character counts two and any other one. */
    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }

    public static int getStringWidth(String text) {
        return getLength(text);
    }

    public static int getTextLength(String text) {
        return getLength(text);
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    /** "true" when the password may be used (its callers read it with Boolean.parseBoolean), else what is wrong with it. */
    public static String checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度为6-16位";
        }
        if (password.contains(" ")) {
            return "密码不能包含空格";
        }
        return "true";
    }

    public static boolean isWeChatAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
