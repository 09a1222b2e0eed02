package com.galleza.hulu.lib.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Whether a user is verified, read from the address of the user's picture: the server marks the
 * picture of a verified user with the query parameter {@code identity} (a value other than 0).
 */
public final class IdentityUtil {
    private IdentityUtil() {
    }

    public static boolean isVerified(String displayImage) {
        if (TextUtils.isEmpty(displayImage)) {
            return false;
        }
        String identity = Uri.parse(displayImage).getQueryParameter("identity");
        return !TextUtils.isEmpty(identity) && !"0".equals(identity);
    }

    public static boolean isIdentified(String displayImage) {
        return isVerified(displayImage);
    }
}
