/*
 * Decides when a logged-in user gets a red-envelope popup for a task, and shows it. requestTask
 * calls the task-point API, and TaskCallback hands the reply to showRedEnvelope. showRedEnvelope
 * decodes "Task" and "RemainTasks" and opens a dialog whose image becomes the task view when
 * tapped. Static date keys let callers detect the first call on a new day.
 */
package com.galleza.dy.lydingyue.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.json.AddTaskResponJSON;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.AddTaskPointRequest;
import com.galleza.dy.lydingyue.net.response.ApiResponseHandler;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeUtil {
	public static int todayDateKey = 0;
	public static int lastDateKey = 0;
	private static Message pendingMessage;

	/** 是否登录 */
	public static boolean isLoggedIn() {
		return LoginManager.getInstance().isLoggedIn();
	}

	/** 日期变更时更新DateKey，返回是否为新的一天 */
	public static boolean checkDailyReset() {
		if (!isLoggedIn()) {
			// 未登录时重置date key
			lastDateKey = 0;
			return false;
		}

		// 判断日期是否变更
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so month index 2 and day 5 give year*10000 + 205, and the
		// key changes once per calendar day.
		todayDateKey = cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);

		// The first call after login, or after lastDateKey was reset to 0, returns true.
		if (todayDateKey != lastDateKey) {
			// 如果是新的日期则更新date key
			updateLastDateKey();
			return true;
		}

		return false;
	}

	/** 更新最后一次记录状态的时间 */
	public static void updateLastDateKey() {
		lastDateKey = todayDateKey;
	}

	/** 是否显示任务点提示 */
	public static boolean canShowTask(int taskId) {
		// 判断是否要有登录状态
		if (!isLoggedIn()) {
			// 未登录
			return false;
		}
		// 任务ID为6时不显示
		switch (taskId) {
		// Task 6 never shows a popup, whatever the response.
		case 6:
			return false;
		default:
			return true;
		}
	}

	/** 调用领取任务点接口 */
	public static void requestTask(final Context context, final int taskId) {
		// 是否登录，未登录不显示任务点
		if (!isLoggedIn()) {
			return;
		}

		AddTaskPointRequest request = new AddTaskPointRequest(taskId, LoginManager.getInstance().getUser()
				.getAuthCode());
		// Sent as a signed GET carrying the user's auth code. The reply reaches showRedEnvelope
		// through TaskCallback.onData.
		new SignedRequest(request).get(new TaskCallback(context, taskId, 0.0));
	}

	static class TaskCallback extends ApiResponseHandler {
		private Context context;
		private int taskId;

		public TaskCallback(Context context, int typeId, double delay) {
			super(delay);
			this.context = context;
			this.taskId = typeId;
		}

		@Override
		public void onLoadSuccess() {
		}

		@Override
		public void onData(ResponCommentHeard respon, JSONObject data) {
			showRedEnvelope(data, taskId, context);
		}

		@Override
		public void onError(ResponCommentHeard respon) {
			// 请求出错时重置日期记录
			switch (taskId) {
			// For task 6, a failed request clears lastDateKey, so the next checkDailyReset reports
			// a new day again. Other ids are ignored.
			case 6:
				lastDateKey = 0;
				return;
			}
		}

	}

	/**
	 * 延时显示红包
	 */
	public static void showTaskDelayed(JSONObject data, int taskId, int timedelay, final Context context) {
		// new Handler() binds to the calling thread's Looper, so the caller needs one. timedelay
		// is in milliseconds.
		DelayedTaskRunnable delayedTaskRunnable = new DelayedTaskRunnable(data, taskId, context);
		Handler handler = new Handler();
		handler.postDelayed(delayedTaskRunnable, timedelay);
	}

	/**
	 * 显示红包
	 */
	public static void showRedEnvelope(JSONObject data, final int taskId, final Context context) {
		// 判断是否能显示任务点，能是，显示，否则退出
		if (!canShowTask(taskId)) {
			return;
		}

		try {
			// A missing "Task" or "RemainTasks" key throws JSONException, which is only printed,
			// so no dialog appears.
			AddTaskResponJSON task = AppUtils.gson.fromJson(data.getString("Task"), new AddTaskResponTypeToken().getType());
			// A task granting 0 points shows nothing, and "RemainTasks" is read only past this
			// check.
			if (task.getGivenPoints() == 0) {
				// 没有可以领取的红包
				return;
			}
			List<AddTaskResponJSON> tasks = AppUtils.gson.fromJson(data.getString("RemainTasks"), new AddTaskListTypeToken().getType());

			final Dialog dialog = new Dialog(context, R.style.Dialog);
			ImageView redImg = new ImageView(context);
			redImg.setImageResource(R.drawable.red_envelope);
			dialog.setContentView(redImg);
			redImg.setOnClickListener(new RedEnvelopeClickListener(context, task, tasks, dialog));

			// context must be a BaseActivity or the cast throws. Nothing is shown while that
			// activity is finishing.
			if (!((BaseActivity) context).isFinishing()) {
				dialog.show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
