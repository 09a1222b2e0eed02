/*
 * Swaps the red-envelope image in a dialog for a RedContext view when it is tapped. The view
 * receives the claimed task, the remaining task list, and the same dialog through setClose, so it
 * can dismiss it. The dialog stays open and only its content changes.
 */
package com.galleza.dy.lydingyue.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galleza.dy.lydingyue.modal.json.AddTaskResponJSON;
import com.galleza.dy.lydingyue.view.red_context.RedContext;

import java.util.List;

final class RedEnvelopeClickListener implements View.OnClickListener {
	final Context context;
	final AddTaskResponJSON task;
	final List<AddTaskResponJSON> tasks;
	final Dialog dialog;

	RedEnvelopeClickListener(Context context, AddTaskResponJSON task, List<AddTaskResponJSON> tasks, Dialog dialog) {
		this.context = context;
		this.task = task;
		this.tasks = tasks;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		RedContext redContext = new RedContext(context);
		redContext.setData(task, tasks);
		redContext.setClose(dialog);
		dialog.setContentView(redContext);
	}
}
