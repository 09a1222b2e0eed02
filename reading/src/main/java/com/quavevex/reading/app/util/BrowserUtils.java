package com.quavevex.reading.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Hands a link to the program that opens it: the browser, another app, or the app market.
 */
public final class BrowserUtils {
    private BrowserUtils() {
    }

    /** Opens the link with the app the system picks; a link nothing opens is ignored. */
    public static void openUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device opens this kind of link
        }
    }

    public static void openUrl(Context context, Uri uri) {
        openUri(context, uri);
    }

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            openUri(context, Uri.parse(url));
        }
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    /** The market's page of a package; an empty name opens this program's page. */
    public static void openMarket(Context context, String packageName) {
        String name = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        openUri(context, Uri.parse("market://details?id=" + name));
    }

    public static void openAppMarket(Context context, String packageName) {
        openMarket(context, packageName);
    }
}
