/*
 * Turns a scanned QR text into an article screen in three chained requests. getAuthTokenURL
 * derives a host from the scanned text, builds a login URL on it and asks for an auth token.
 * GetAuthTokenResponseHandler passes a token to getGuid, which requests the scanned URL with the
 * token appended and redirects turned off. GetGuidResponseHandler then reads the Location header
 * and opens ContentsActivity with its guid, year and issue. init must run first because that last
 * step starts the activity from the stored MipcaActivityCapture, and getAuthTokenURL sets
 * resultString and authHost for getGuid to read later.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.activity.MipcaActivityCapture;
import com.galleza.dy.lydingyue.engine.QREngine;
import com.galleza.dy.lydingyue.net.HttpUtil;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QREngineImpl implements QREngine {
	private MipcaActivityCapture mipcaActivityCapture;

	@Override
	public void init(MipcaActivityCapture mipcaActivityCapture) {
		this.mipcaActivityCapture = mipcaActivityCapture;
	}

	private String resultString;

	private String authHost;

	@Override
	public String getAuthTokenURL(String resultString) {
		this.resultString = resultString;
		// Example: if the first dot is at index 10, characters 7 to 9 become the host prefix; a
		// first dot before index 7 returns null and sends nothing.
		int dotIndex = resultString.indexOf(".");
		if (dotIndex < 7) {
			return null;
		}
		this.authHost = resultString.substring(7, dotIndex)
				+ ".vip.journals.example";
		String qrAuthTokenURL = "http://"
				+ authHost + "/appservicev2/login.ashx?loginname="
				+ "YOUR_LOGIN_NAME" + "&password="
				+ "YOUR_PASSWORD" + "&clientid=" + "1";
		// the login goes to the journal host alone, not to a host that the scanned text slips in
		if (!authHost.equalsIgnoreCase(Uri.parse(qrAuthTokenURL).getHost())) {
			return null;
		}
		DebugLog.debugLog("qrAuthTokenURL", qrAuthTokenURL);
		getAuthToken(qrAuthTokenURL);
		return qrAuthTokenURL;
	}

	private void getAuthToken(String url) {
		HttpUtil.get(url, null, new GetAuthTokenResponseHandler());
	}

	class GetAuthTokenResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			DebugLog.debugLog("qr", new String(responseBody));
			try {
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				String code = (String) jsonObject.get("Code");
				// A token is taken only when Code is "1" and authToken is non-empty; otherwise the
				// chain stops without any callback to the screen.
				if (code.equals("1")) {
					String authToken = jsonObject.getString("authToken");
					if (!TextUtils.isEmpty(authToken)) {
						getGuid(authToken); // 获得authToken
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
		}
	}

	private void getGuid(String authToken) {
		String host = Uri.parse(resultString).getHost();
		// The token is appended only if the scanned text's own host equals the host derived
		// earlier, compared case-insensitively; a text with a different host, or with none, ends
		// the chain here.
		if (host == null || authHost == null || !host.equalsIgnoreCase(authHost)) {
			return;
		}
		String url = resultString + "&authToken=" + authToken;
		DebugLog.debugLog("qrurl", url);
		// With redirects off, the redirect reply is returned as is, and async-http-client delivers
		// a 3xx status to onFailure, which is where the Location header is read.
		HttpUtil.getHttpClient().getParams()
				.setParameter("http.protocol.handle-redirects", false);
		HttpUtil.get(url, null, new GetGuidResponseHandler());
	}

	class GetGuidResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// This path only logs the headers and opens nothing.
			for (Header header : headers) {
				if (header.getName().equals("Location")) {
					
				}
				DebugLog.debugLog("header", "name:" + header.getName()
						+ "  value:" + header.getValue());
			}
			DebugLog.debugLog("qr", headers+"");
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			String value="";
			if (headers == null) {
				return;
			}
			// Headers are logged up to the first Location header, where the loop stops; without
			// one the method returns before building an intent.
			for (Header header : headers) {
				if (header.getName().equals("Location")) {
					value=header.getValue(); // 文章的地址
					break;
				}
				DebugLog.debugLog("header_fail", "name:" + header.getName()
						+ "  value:" + header.getValue());
			}
			if (TextUtils.isEmpty(value)) {
				return;
			}
			// When Location has no "?", index is -1 and the whole value is parsed as the query;
			// e.g. "p?guid=g&issue=3" yields guid g and issue 3, and a key not found gives a null
			// extra.
			int index=value.indexOf("?");
			String locationUrl=value.substring(index+1);
			Map<String, String> map = toMap(locationUrl);
			Intent intent=new Intent(mipcaActivityCapture,ContentsActivity.class);
			intent.putExtra("resourceId", "");
			intent.putExtra("resourceguid", map.get("guid"));
			intent.putExtra("year", map.get("year"));
			intent.putExtra("issue", map.get("issue"));
			mipcaActivityCapture.startActivity(intent);
			DebugLog.debugLog("qrlocationUrl1", locationUrl);
		}
	}
	
	/**
	 * Splits on "&" and then "="; a pair is kept only if it splits into exactly two parts, so "a="
	 * and "a=b=c" are dropped, and a repeated key keeps its last value.
	 */
	private Map<String, String> toMap(String html) {
		String[] params = html.split("&");
		Map<String, String> map = new HashMap<String, String>();
		for (String param : params) {
			String[] mapParams = param.split("=");
			if (mapParams.length == 2) {
				map.put(mapParams[0], mapParams[1]);
			}
		}
		return map;
	}
}
