package com.galleza.hulu.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands an address or a number to the app of the device that opens it. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Opens the page in the browser; an address without a scheme is taken as http. */
    public static void openUrl(Context context, String url) {
        String address = url.contains("://") ? url : "http://" + url;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    /** Opens the dialer with the number. */
    public static void dial(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
