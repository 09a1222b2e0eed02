/*
 * Stand-in for LeanCloud's push registration and delivery. No push server is reached; a push
 * reaches the app only when deliver() is given its JSON payload (for example by a test), and is
 * handed on as LeanCloud's push service hands it on: with an "action", as a broadcast of that
 * action in this app carrying the channel and the payload (extras "com.avos.avoscloud.Channel"
 * and "com.avos.avoscloud.Data"), for the app's own receiver; without one, as a notification of
 * its "alert" that opens the default push callback activity.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService {
    private static Class<? extends Activity> defaultCallback;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> callback) {
        defaultCallback = callback;
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> callback) {
    }

    public static void unsubscribe(Context context, String channel) {
    }

    /** Delivers a push with this JSON payload (its "channel", if any, else the public one). */
    public static void deliver(String json) throws JSONException {
        Context context = AVOSCloud.applicationContext;
        JSONObject push = new JSONObject(json);
        String channel = push.optString("channel", "public");
        String action = push.optString("action", "");
        if (!action.isEmpty()) {
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                    .putExtra("com.avos.avoscloud.Channel", channel)
                    .putExtra("com.avos.avoscloud.Data", json));
        } else if (defaultCallback != null) {
            Object alert = push.opt("alert");
            String text = alert instanceof JSONObject ? ((JSONObject) alert).optString("body") : String.valueOf(alert);
            Intent open = new Intent(context, defaultCallback).putExtra("com.avos.avoscloud.Data", json)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(text)
                    .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(channel.hashCode(), notification);
        }
    }
}
