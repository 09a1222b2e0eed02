/*
 * Sends the typed feedback when the submit button is tapped, but only while sent is true.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FeedbackSubmitClickListener implements View.OnClickListener {
	final FeedbackActivity feedbackActivity;

	FeedbackSubmitClickListener(FeedbackActivity feedbackActivity) {
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public void onClick(View view) {
		String content = feedbackActivity.feedbackText.getText().toString();
		if (feedbackActivity.sent) {
			try {
				// The text is URL-encoded as UTF-8, so "a b" becomes "a+b"; Java always supports
				// UTF-8, so the raw text is kept only if this somehow throws.
				content = URLEncoder.encode(content, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The new label and the disabled field show that the request is pending; nothing here
			// re-enables them.
			feedbackActivity.postButton.setText("提交中...");
			feedbackActivity.feedbackText.setEnabled(false);
			feedbackActivity.submitFeedback(content);
		}
	}
}
