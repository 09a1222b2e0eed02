/*
 * Describes one HTTP request as method code, URL, headers and name/value params, with the subclass
 * hook deal run at the end of each constructor so it can rewrite headers and params. getUrl adds
 * params as a query string only for GET.
 */
package com.galleza.dy.lydingyue.net.port;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.Param2;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestEntity {

	public static final int GET = 1;
	public static final int POST = 2;
	public static final int PUT = 3;
	public static final int DELETE = 4;

	protected int method;

	protected String url;

	protected Map<String, String> headers;

	protected Param2[] params;

	protected Object tag;

	public String getUrl() {

		String suffix = "";

		if (GET == method) {
			if (params != null && params.length > 0) {

				// Adds "?" unless the URL already ends in one; for "a/b" with x=1 and y=2 the loop
				// builds "?x=1&y=2&" and the trim below leaves "a/b?x=1&y=2".
				if (!"?".equals(url.substring(url.length() - 1))) {
					suffix += "?";
				}

				for (Param2 param : params) {
					suffix += param.getName() + "=" + param.getValue() + "&";
				}

				// Drops the trailing '&' the loop leaves.
				suffix = suffix.substring(0, suffix.length() - 1);
			}
		}

		return url + suffix;
	}

	public int getMethod() {
		return method;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Object getTag() {
		return tag;
	}

	public Param2[] getParams() {
		return params;
	}

	/**
	 * get请求
	 */
	public RequestEntity(String url, Param2... params) {

		init(url, GET, null, params);

	}

	/**
	 * 按指定的请求方法构造
	 */
	public RequestEntity(String url, int method, Param2... params) {

		init(url, method, null, params);

	}

	public RequestEntity(String url, int method, Map<String, String> headers,
			Param2... params) {

		init(url, method, headers, params);

	}

	private void init(String url, int method, Map<String, String> headers,
			Param2... params) {
		// A null or empty URL is rejected before any field is set.
		if (TextUtils.isEmpty(url)) {
			throw new IllegalStateException("url == null");
		}

		this.url = url;
		this.method = method;
		this.headers = headers;
		this.params = params;

		// Headers are copied into a fresh HashMap, so later changes do not touch the caller's map
		// and headers is non-null when deal runs.
		this.headers = new HashMap<String, String>();

		if (headers != null) {
			this.headers.putAll(headers);
		}

		deal();
	}

	public abstract void deal();

}
