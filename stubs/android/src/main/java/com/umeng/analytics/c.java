/*
 * Stand-in for Umeng analytics under the obfuscated name its callers use: social share records
 * and the debug switch. Nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

public class c {
    public static void a(Context context, UMPlatformData... platforms) {
    }

    public static void e(boolean debugMode) {
    }
}
