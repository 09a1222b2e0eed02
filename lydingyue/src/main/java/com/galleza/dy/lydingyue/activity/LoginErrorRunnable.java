/*
 * Runs on the UI thread after an automatic login error and starts the activity's register flow.
 */
package com.galleza.dy.lydingyue.activity;

class LoginErrorRunnable implements Runnable {
	final AutoLoginCallback callback;

	LoginErrorRunnable(AutoLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.loginActivity.register();
	}
}
