/*
 * Turns a raw string result into JSON for onResult: transport errors pass through with null data,
 * and the parsed "Code" field decides whether the data arrives alone or with a rejection
 * exception.
 */
package com.galleza.dy.lydingyue.net.json;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.port.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResultCallback implements ResultCallback {
	@Override
	public void done(String result, Exception e) {
		if (e != null) {
			onResult(null, e);
		} else {
			try {
				JSONObject data = new JSONObject(result);
				String code = data.getString("Code");

				if (!TextUtils.isEmpty(code) && "0000".equals(code)) {
					onResult(data, null);
				} else {
					onResult(data, new Exception("服务器拒绝请求:" + code));
				}
			} catch (JSONException e1) {
				// A missing Code key also lands here, because getString throws.
				onResult(null, e1);
				e1.printStackTrace();
			}
		}
	}

	public abstract void onResult(JSONObject result, Exception e);
}
