/*
 * Delivers a successful response body to a ResultCallback with a null exception when the
 * main-thread handler runs it; a null callback is skipped.
 */
package com.galleza.dy.lydingyue.net.okhttp;

import com.galleza.dy.lydingyue.net.port.ResultCallback;

class SuccessCallbackRunnable implements Runnable {

	final String message;
	final ResultCallback callback;
	final OkHttpClientManager manager;

	SuccessCallbackRunnable(OkHttpClientManager manager,
			ResultCallback callback, String message) {
		this.manager = manager;
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		if (null != callback) {
			callback.done(message, null);
		}
	}

}
