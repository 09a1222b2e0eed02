/*
 * Stand-in for Umeng analytics: page statistics are not sent anywhere. a() and b() are the
 * obfuscated names some callers use for onPause() and onResume().
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void b(Context context) {
        onResume(context);
    }

    public static void a(Context context) {
        onPause(context);
    }
}
