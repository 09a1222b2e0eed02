/*
 * Bridges OkHttp's background callbacks to the manager's main-thread delivery: network failures,
 * body-read failures and non-2xx statuses go to sendFailedStringCallback, and only a readable 2xx
 * body goes to sendSuccessResultCallback.
 */
package com.galleza.dy.lydingyue.net.okhttp;

import com.galleza.dy.lydingyue.net.port.ResultCallback;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkHttpCallback implements Callback {

	final OkHttpClientManager manager;
	final ResultCallback callback;

	OkHttpCallback(OkHttpClientManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		manager.sendFailedStringCallback(null, e, callback);

		DebugLog.debugLog("ok请求失败", e.getMessage());
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		boolean isSuccessful = response.isSuccessful();
		if (isSuccessful) {
			String body;
			try {
				// string() reads and closes the body, so only the error branch closes it
				// explicitly.
				body = response.body().string();
			} catch (IOException e) {
				manager.sendFailedStringCallback(null, e, callback);
				return;
			}

			DebugLog.debugLog("ok请求成功", body);
			manager.sendSuccessResultCallback(body, callback);
		} else {
			// The failure carries the HTTP reason phrase, not the body.
			manager.sendFailedStringCallback(null, new Exception(response
					.message()), callback);
			response.body().close();
		}
	}
}
