/*
 * Stand-in for LeanCloud's push registration. No push server is reached; a push reaches the app
 * only as the broadcast its receiver takes (extra "com.avos.avoscloud.Data" with the JSON
 * payload), sent for example by a test.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    public static void setDefaultPushCallback(Context context, Class<? extends Activity> callback) {
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> callback) {
    }

    public static void unsubscribe(Context context, String channel) {
    }
}
