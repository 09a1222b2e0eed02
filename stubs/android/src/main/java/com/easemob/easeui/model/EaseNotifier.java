/*
 * Stand-in for EaseUI's new message notifier: with no chat screen in front a new message is shown
 * as a notification that opens the app; otherwise the device vibrates.
 */
package com.easemob.easeui.model;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;

public class EaseNotifier {
    private static final String CHANNEL_ID = "easemob_chat";
    private static final int NOTIFICATION_ID = 341;

    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public synchronized void onNewMsg(EMMessage message) {
        if (context == null) {
            return;
        }
        // Here it either vibrates or notifies; EaseUI notifies in both cases, then vibrates and
        // plays a tone.
        if (EaseUI.getInstance().hasForegroundActivies()) {
            viberateAndPlayTone(message);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        String text = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFrom())
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Only vibrates, with no ringtone and no minimum interval between alerts, unlike EaseUI.
     */
    public void viberateAndPlayTone(EMMessage message) {
        if (context == null
                || context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
    }
}
