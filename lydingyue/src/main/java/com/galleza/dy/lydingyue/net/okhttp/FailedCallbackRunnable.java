/*
 * Carries a failure message and exception to a ResultCallback; OkHttpClientManager posts it to its
 * main-looper handler so done runs on the UI thread.
 */
package com.galleza.dy.lydingyue.net.okhttp;

import com.galleza.dy.lydingyue.net.port.ResultCallback;

class FailedCallbackRunnable implements Runnable {

	final String message;
	final Exception error;
	final ResultCallback callback;
	final OkHttpClientManager manager;

	FailedCallbackRunnable(OkHttpClientManager manager,
			ResultCallback callback, String message, Exception error) {
		this.manager = manager;
		this.callback = callback;
		this.message = message;
		this.error = error;
	}

	@Override
	public void run() {
		// A null callback drops the result.
		if (null != callback) {
			callback.done(message, error);
		}
	}

}
