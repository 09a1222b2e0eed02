/*
 * Receives the outcome of a chat account registration and moves it to the UI thread: success goes
 * to RegisterSuccessRunnable, which logs in with the new username, and failure goes to
 * RegisterErrorRunnable, which reports the error code. Progress updates are ignored.
 */
package com.galleza.dy.lydingyue.activity;

import com.easemob.EMCallBack;

class RegisterCallback implements EMCallBack {
	final EasemobLoginActivity loginActivity;
	final String username;

	RegisterCallback(EasemobLoginActivity loginActivity, String username) {
		this.loginActivity = loginActivity;
		this.username = username;
	}

	@Override
	public void onSuccess() {
		loginActivity.runOnUiThread(new RegisterSuccessRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, String message) {
		loginActivity.runOnUiThread(new RegisterErrorRunnable(this, code,
				message));
	}
}
