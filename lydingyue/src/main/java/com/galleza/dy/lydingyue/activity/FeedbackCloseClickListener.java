/*
 * Closes FeedbackActivity when its close button is tapped, leaving any typed feedback unsent.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class FeedbackCloseClickListener implements View.OnClickListener {
	final FeedbackActivity feedbackActivity;

	FeedbackCloseClickListener(FeedbackActivity feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public void onClick(View view) {
		feedbackActivity.finish();
	}
}
