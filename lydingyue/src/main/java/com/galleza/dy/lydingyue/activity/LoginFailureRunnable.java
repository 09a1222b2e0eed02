/*
 * Reports a failed login: dismisses the progress dialog, shows a string resource followed by the
 * error message as a toast, and finishes the login activity.
 */
package com.galleza.dy.lydingyue.activity;

import android.widget.Toast;

import com.galleza.dy.lydingyue.R;

class LoginFailureRunnable implements Runnable {
	final LoginCallback callback;
	final String message;

	LoginFailureRunnable(LoginCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		callback.loginActivity.progressDialog.dismiss();
		// A null message is appended as the text "null" by string concatenation.
		Toast.makeText(
				callback.loginActivity,
				callback.loginActivity.getResources().getString(
						R.string.is_contact_customer_failure_seconed)
						+ message, Toast.LENGTH_SHORT).show();
		callback.loginActivity.finish();
	}
}
