/*
 * Marks the login as abandoned when the progress dialog is cancelled, clearing loggingIn so the
 * success checks in the login callbacks skip their work.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final EasemobLoginActivity loginActivity;

	LoginCancelListener(EasemobLoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		loginActivity.loggingIn = false;
	}
}
