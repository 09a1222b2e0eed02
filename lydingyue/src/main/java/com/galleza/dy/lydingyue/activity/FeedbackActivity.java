/*
 * Lets a logged-in user type feedback and send it to the server. A text watcher keeps the sent
 * flag in step with the text length and marks the post button selected once there are at least
 * five characters. A click submits only while that flag is set. Submitting disables the controls
 * and sends the trimmed text with the user's auth code as a signed GET. When the request ends the
 * callback re-enables the controls, and on success it shows a thanks dialog whose button closes
 * the screen.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.FeedbackRequest;
import com.galleza.dy.lydingyue.util.JsonResponseHandler;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

public class FeedbackActivity extends BaseActivity {
	
	private View backButton;
	Button postButton;
	EditText feedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBack();
		setContentView(R.layout.activity_feedback);
		initView();
		bindListeners();
		
	}

	private void initView() {
		backButton = findViewById(R.id.back);
		postButton = (Button) findViewById(R.id.feedback_post);
		feedbackText = (EditText) findViewById(R.id.feedback_text);
	}

	private void bindListeners() {
		postButton.setOnClickListener(new SubmitClickListener());
		feedbackText.setTypeface(AppConfig.typeface);
		feedbackText.addTextChangedListener(new FeedbackTextWatcher());
		backButton.setOnClickListener(new BackClickListener());
	}
	
	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
	
	class FeedbackTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// s is the whole current text before trimming, so four characters leave the flag false
			// and a fifth sets it true; spaces count too.
			sent = s.length() >= 5;
			updatePostButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}

	class SubmitClickListener implements OnClickListener {
	
		@Override
		public void onClick(View v) {
			if (sent) {
				// Disabling both controls stops a second submit and any edits while the request
				// runs; ServerCallback.onLoadFinish turns them back on.
				postButton.setEnabled(false);
				feedbackText.setEnabled(false);
				String content = feedbackText.getText().toString().trim();
				submitFeedback(content);
			}
		}
	
	}
	
	final void submitFeedback(String feedbackText) {
		// Needs a logged-in user, since the auth code is read from the current user.
		FeedbackRequest request = new FeedbackRequest(feedbackText, LoginManager.getInstance().getUser().getAuthCode());
		new SignedRequest(request).get(new ServerCallback());
	}
	
	/**
	 * feedback text is long enough to be posted
	 */
	boolean sent;
	
	/**
	 * Only the selected look changes; the button stays clickable, so SubmitClickListener re-checks
	 * sent itself.
	 */
	final void updatePostButton() {
		if (sent) {
			postButton.setSelected(true);;
		} else {
			postButton.setSelected(false);
		}
	}
	
	class ServerCallback extends JsonResponseHandler {

		@Override
		public void onLoadSuccess() {
			showThanksDialog();
		}

		@Override
		public void onLoadFinish() {
			// Called after success or failure, restoring the label and re-enabling the button and text field.
			postButton.setText("提 交");
			postButton.setEnabled(true);
			feedbackText.setEnabled(true);
		}
	}

	public void showThanksDialog() {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setRightButton("完成", new DialogConfirmListener());
		builder.setMessage("你的宝贵建议我们已经收到，感谢您一直以来对悦读社的支持与陪伴");
		builder.create().show();
	}
	
	class DialogConfirmListener implements  DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Ends the feedback screen once the user confirms the thanks message.
			finish();
		}
		
	}

}
