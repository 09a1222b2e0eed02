/*
 * Turns an async-http response into three hooks: onData for a JSON body whose Code is "0000",
 * onError for any other code, a parse failure or a network failure, and onFinish after either.
 * Codes and messages travel in a ResponCommentHeard.
 */
package com.galleza.dy.lydingyue.net.response;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.util.DebugLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends
		AsyncHttpResponseHandler {
	private JSONObject json = null;

	public double timeout = 0;

	public JsonResponseHandler(double timeoutS) {
		this.timeout = timeoutS;
	}

	/**
	 * 请求成功后的回调
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] res) {

		// Decoded with the platform default charset.
		String response = new String(res);

		DebugLog.debugLog("请求成功", response);

		try {
			json = new JSONObject(response);

			ResponCommentHeard heard = new ResponCommentHeard();
			heard.setCode(json.getString("Code"));
			heard.setMessage(json.getString("Msg"));

			if ("0000".equals(heard.getCode())) {
				onData(heard, json);
			} else {
				onError(heard);
			}
		} catch (JSONException e) {
			// A body that is not JSON, or lacks Code or Msg, is reported as code "501".
			ResponCommentHeard heard = new ResponCommentHeard();
			heard.setCode("501");
			heard.setMessage("数据解析失败");
			onError(heard);
			e.printStackTrace();
		} finally {
			// finally runs onFinish even when onData or onError throws.
			onFinish();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		ResponCommentHeard heard = new ResponCommentHeard();
		// Any network failure is reported as code "500", whatever the HTTP status.
		heard.setCode("500");
		heard.setMessage("网络出错，请稍后重试");
		onError(heard);
		onFinish();
	}

	public abstract void onData(ResponCommentHeard heard, JSONObject data);

	public abstract void onError(ResponCommentHeard heard);

	public abstract void onFinish();

}
