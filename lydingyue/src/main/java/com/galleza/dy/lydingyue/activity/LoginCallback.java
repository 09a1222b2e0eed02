/*
 * Handles the result of a login to the chat service with given credentials. On success, while the
 * activity is still logging in, it stores the username and password, loads local conversations and
 * calls postLoginResult; a failure to load, or a login error, shows a toast through
 * LoginFailureRunnable, which also closes the activity.
 */
package com.galleza.dy.lydingyue.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.galleza.dy.lydingyue.AccountManager;

class LoginCallback implements EMCallBack {
	final EasemobLoginActivity loginActivity;
	final String username;
	final String password;

	LoginCallback(EasemobLoginActivity loginActivity, String username,
			String password) {
		this.loginActivity = loginActivity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess() {
		// Skipped once LoginCancelListener has cleared loggingIn.
		if (loginActivity.loggingIn) {
			AccountManager.getInstance().setUserName(username);
			AccountManager.getInstance().setPassword(password);
			try {
				// 加载所有本地会话
				EMChatManager.getInstance().loadAllConversations();
			} catch (Exception e) {
				e.printStackTrace();
				// The credentials are already stored at this point; the failure only ends the
				// screen, showing the exception's message.
				loginActivity.runOnUiThread(new LoginFailureRunnable(this, e.getMessage()));
				return;
			}

			loginActivity.postLoginResult();
		}
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, final String message) {
		// A late error after a cancel is dropped, as on the success path.
		if (loginActivity.loggingIn)
			loginActivity.runOnUiThread(new LoginFailureRunnable(this, message));
	}
}
