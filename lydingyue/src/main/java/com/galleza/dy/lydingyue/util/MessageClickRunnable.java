/*
 * Posted by CustomMessageHandler, it records a click for the message through UTrack. It reaches
 * the application context through the handler's app, then shows a long toast on the given context.
 */
package com.galleza.dy.lydingyue.util;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;

class MessageClickRunnable implements Runnable {
	final CustomMessageHandler handler;
	final com.umeng.message.a.a_2 message;
	final Context context;

	MessageClickRunnable(CustomMessageHandler handler, com.umeng.message.a.a_2 message, Context context) {
		this.handler = handler;
		this.message = message;
		this.context = context;
	}

	@Override
	public void run() {
		// 自定义消息的点击统计
		UTrack.getInstance(handler.app.getApplicationContext()).trackMsgClick(message);
		Toast.makeText(context, message.u, Toast.LENGTH_LONG).show();
	}
}
