/*
 * After a successful registration, logs in on the UI thread with the registered username and the
 * fixed password string that AutoLoginCallback also stores.
 */
package com.galleza.dy.lydingyue.activity;

class RegisterSuccessRunnable implements Runnable {
	final RegisterCallback callback;

	RegisterSuccessRunnable(RegisterCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.loginActivity.loginWith(callback.username,
				"EASEMOB_PASSWORD_PLACEHOLDER");
	}
}
