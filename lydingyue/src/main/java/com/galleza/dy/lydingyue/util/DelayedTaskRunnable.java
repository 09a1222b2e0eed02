/*
 * Holds task data, task id and context so that RedEnvelopeUtil.showTaskDelayed can replay
 * RedEnvelopeUtil.showRedEnvelope later from a Handler.
 */
package com.galleza.dy.lydingyue.util;

import android.content.Context;

import org.json.JSONObject;

final class DelayedTaskRunnable implements Runnable {
	final JSONObject data;
	final int taskId;
	final Context context;

	DelayedTaskRunnable(JSONObject data, int taskId, Context context) {
		this.data = data;
		this.taskId = taskId;
		this.context = context;
	}

	@Override
	public void run() {
		RedEnvelopeUtil.showRedEnvelope(data, taskId, context);
	}
}
