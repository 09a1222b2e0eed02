/*
 * Shows the user's daily tasks and invite code, loaded by one signed POST when the screen opens.
 * The handler parses the task list and stores the invite code. It then shows the invite button,
 * writes a done/total count into the title and binds a new list adapter. A separate button opens
 * the points exchange screen.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.TaskListAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.json.TaskItemJSON;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.GetTasksRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralTaskActivity extends BaseActivity {

	String inviteCode;
	private ListView taskList;
	private List<TaskItemJSON> tasks;
	private View convertButton;
	private View submitButton;
	private TextView pointText;
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_task);
		setSwipeBack();
		initViews();
		applyOverScrollMode();
		bindListeners();
		loadTasks();
	}

	private void applyOverScrollMode() {
		// setOverScrollMode exists from API level 9, so older systems skip the call.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		if (sdkVersion >= 9) {
			taskList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	private void initViews() {
		taskList = (ListView) findViewById(R.id.task_list);
		convertButton = findViewById(R.id.task_to_convert);
		submitButton = findViewById(R.id.btn);
		pointText = (TextView) findViewById(R.id.task_title);
	}

	private void bindListeners() {
		convertButton.setOnClickListener(new TaskConvertClickListener());
		submitButton.setOnClickListener(new InviteCodeClickListener(this));
	}

	public void loadTasks() {
		GetTasksRequest newRequest = new GetTasksRequest(LoginManager
				.getInstance().getUser().getAuthCode());
		new SignedRequest(newRequest).post(new TaskCallback(0.0));
	}

	class TaskConvertClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(IntegralTaskActivity.this, IntegralConvertActivity.class);
        	startActivity(intent);
		}
		
	}

	class SubmitClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// inviteCode is set only after a task load succeeds, so earlier taps copy nothing.
			if (inviteCode != null) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(inviteCode);
			}
		}

	}

	static class TaskTypeToken extends TypeToken<List<TaskItemJSON>> {
	}

	class TaskCallback extends JsonResponseHandler {

		public TaskCallback(double value) {
			super(value);
		}

		@Override
		public void onData(ResponCommentHeard heard, JSONObject object) {
			try {
				submitButton.setVisibility(View.VISIBLE);
				List<TaskItemJSON> items = gson.fromJson(
						object.getString("Items"),
						new TaskTypeToken().getType());
				// The first parsed list is kept, and later loads refill that same list in place.
				if (tasks == null) {
					tasks = items;
				} else {
					tasks.clear();
					tasks.addAll(items);
				}
				// If InviteCode is missing, getString throws after the tasks were already
				// replaced, leaving the title and adapter unchanged.
				inviteCode = object.getString("InviteCode");
				// Sums each task's finished value over the task count: three tasks with finished
				// 1, 0 and 1 give "每日任务 2/3".
				if (tasks != null && tasks.size() > 0) {
					int totalFinished = 0;
					int totalGoal = tasks.size();
					for (TaskItemJSON item : tasks) {
						totalFinished += item.getFinished();
					}
					pointText.setText("每日任务 " + totalFinished + "/" + totalGoal);
					// A new adapter is bound on every load.
					TaskListAdapter adapter = new TaskListAdapter(
							IntegralTaskActivity.this, R.layout.item_task_list,
							tasks);
					taskList.setAdapter(adapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(ResponCommentHeard heard) {

		}

		@Override
		public void onFinish() {

		}

	}

}
