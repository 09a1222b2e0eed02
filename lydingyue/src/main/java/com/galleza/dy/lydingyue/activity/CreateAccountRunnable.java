/*
 * Registers a username and password with the chat server and reports the outcome to an optional
 * EMCallBack.
 */
package com.galleza.dy.lydingyue.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class CreateAccountRunnable implements Runnable {
	final EasemobLoginActivity loginActivity;
	final EMCallBack callback;
	final String password;
	final String username;

	CreateAccountRunnable(EasemobLoginActivity loginActivity, String username,
			String password, EMCallBack callback) {
		this.loginActivity = loginActivity;
		this.username = username;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// The call returns normally on success and throws EaseMobException on failure, so the
			// callback gets either onSuccess or onError with the exception's code; a null callback
			// makes both outcomes silent.
			EMChatManager.getInstance().createAccountOnServer(username,
					password);
			if (this.callback != null)
				this.callback.onSuccess();
		} catch (EaseMobException e) {
			if (this.callback != null) {
				callback.onError(e.getErrorCode(), e.getMessage());
			}
		}
	}
}
