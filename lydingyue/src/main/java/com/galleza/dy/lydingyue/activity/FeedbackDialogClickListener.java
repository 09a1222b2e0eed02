/*
 * Dialog handler for FeedbackActivity: dismisses the dialog, calls AppUtils.checkFeedbackVersion
 * with true, then finishes the activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

import com.galleza.dy.lydingyue.util.AppUtils;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
	final FeedbackActivity feedbackActivity;

	FeedbackDialogClickListener(FeedbackActivity feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing before finish keeps the dialog from outliving its activity's window.
		dialog.dismiss();

		AppUtils.checkFeedbackVersion(true);

		feedbackActivity.finish();
	}
}
