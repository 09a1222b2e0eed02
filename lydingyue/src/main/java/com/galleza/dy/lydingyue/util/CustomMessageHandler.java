/*
 * Handles custom push messages by posting a MessageClickRunnable to a Handler on the calling
 * thread, so click tracking and the toast run there afterwards.
 */
package com.galleza.dy.lydingyue.util;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;

class CustomMessageHandler extends UmengMessageHandler {
	final MyApp app;

	CustomMessageHandler(MyApp app) {
		this.app = app;
	}

	@Override
	public void dealWithCustomMessage(final Context context, final com.umeng.message.a.a_2 msg) {
		new Handler().post(new MessageClickRunnable(this, msg, context));
	}
}
