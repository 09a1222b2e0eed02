/*
 * Handles the result of the chat service's automatic login for EasemobLoginActivity. On success,
 * while the activity is still logging in, it stores the username and a fixed password in
 * AccountManager, loads local conversations and calls postLoginResult; on error it hands control
 * to the activity's register path on the UI thread.
 */
package com.galleza.dy.lydingyue.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.galleza.dy.lydingyue.AccountManager;

class AutoLoginCallback implements EMCallBack {
	final EasemobLoginActivity loginActivity;
	final String username;

	AutoLoginCallback(EasemobLoginActivity loginActivity, String username) {
		this.loginActivity = loginActivity;
		this.username = username;
	}

	@Override
	public void onSuccess() {
		// loggingIn is cleared by LoginCancelListener when the progress dialog is cancelled, so a
		// late success after a cancel is ignored.
		if (loginActivity.loggingIn) {
			AccountManager.getInstance().setUserName(username);
			AccountManager.getInstance().setPassword("EASEMOB_PASSWORD_PLACEHOLDER");

			try {
				// 加载所有本地会话
				EMChatManager.getInstance().loadAllConversations();
			} catch (Exception e) {
				e.printStackTrace();
				// The account exists (the login succeeded), so this fails as LoginCallback does
				// rather than registering it again.
				loginActivity.runOnUiThread(new LoginFailureRunnable(new LoginCallback(loginActivity,
						username, "EASEMOB_PASSWORD_PLACEHOLDER"), e.getMessage()));
				return;
			}

			loginActivity.postLoginResult();
		}
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
		// Errors are not filtered by loggingIn; register is posted with runOnUiThread so it runs
		// on the UI thread whichever thread reports the error.
		loginActivity.runOnUiThread(new LoginErrorRunnable(this));
	}
}
