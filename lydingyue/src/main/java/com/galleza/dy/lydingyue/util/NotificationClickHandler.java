/*
 * Reacts to a tapped push notification. A non-null, non-empty map from the message is marked
 * isRead "0" and handed to UMPush. AppState.baseActivity.startPush() is called when that activity
 * is set, and then the default launch runs. Custom actions do nothing.
 */
package com.galleza.dy.lydingyue.util;

import android.content.Context;

import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.common.UMPush;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.Map;

class NotificationClickHandler extends UmengNotificationClickHandler {
	final MyApp app;

	NotificationClickHandler(MyApp app) {
		this.app = app;
	}

	@Override
	public void launchApp(Context context, com.umeng.message.a.a_2 msg) {
		Map<String, String> map = msg.B;

		if ((map != null) && !map.isEmpty()) {
			map.put("isRead", "0");
			UMPush.getInstance().handleMessage(map);
		}

		if (AppState.baseActivity != null) {
			AppState.baseActivity.startPush();
		}

		super.launchApp(context, msg);
	}

	@Override
	public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg) {
	}
}
