/*
 * Turns an incoming push broadcast into a system notification. onReceive reads a JSON payload from
 * the intent extras and parses it into a PushBean. showNotification then checks it, records a
 * resource statistic for some push types, and posts a notification whose tap action comes from
 * PushIntentFactory.
 */
package com.galleza.hulu.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.push.PushBean;
import com.galleza.hulu.main.helper.PushIntentFactory;
import com.galleza.hulu.main.statistics.ResourceStatistics;

public class PushCustomReceiver extends BroadcastReceiver {

	private static final String TAG = "MyCustomReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		if (intent.getExtras() != null) {

			// The payload arrives as a JSON string under this extras key; a missing or empty
			// string means nothing is shown.
			String data = intent.getExtras().getString("com.avos.avoscloud.Data");

			if (!TextUtils.isEmpty(data)) {
				PushBean pushBean = JSON.parseObject(data, PushBean.class);
				showNotification(context, pushBean);
			}

		}
	}

	private void showNotification(Context context, PushBean pushBean) {

		// isValidPush rejects payloads that lack an alert title or subtitle, because both are used
		// below as the notification text.
		if (!isValidPush(pushBean)) {
			return;
		}

		// Only push types 2, 3 and 4 record a statistic, keyed by the payload's resource id,
		// before the notification is built.
		if (pushBean.getType() == 2 || pushBean.getType() == 3
				|| pushBean.getType() == 4) {
			ResourceStatistics.record(pushBean.getResourceId());
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, replacing its
		// extras with those of the latest push.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, PushIntentFactory.create(context, pushBean), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_tool_secretary).setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent)
				.setContentTitle(pushBean.getAlert().getTitle()).setContentText(pushBean.getAlert().getSubtitle()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setPriority(Notification.PRIORITY_MAX).build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed id 1 means each new push replaces the notification already shown instead of
		// adding a second one.
		notificationManager.notify(1, notification);
	}

	private boolean isValidPush(PushBean pushBean) {
		return pushBean != null && pushBean.getAlert() != null && !TextUtils.isEmpty(pushBean.getAlert().getTitle()) && !TextUtils.isEmpty(pushBean.getAlert().getSubtitle());
	}

}
