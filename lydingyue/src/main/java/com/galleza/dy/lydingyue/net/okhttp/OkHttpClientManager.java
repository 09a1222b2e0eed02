/*
 * Turns a RequestEntity into an OkHttp call and runs it asynchronously, with getInstance lazily
 * creating a shared manager under double-checked locking. http builds a GET from getUrl, whose
 * query string is already appended, or a form-encoded POST from the params. deliveryResult then
 * adds headers and enqueues with an OkHttpCallback, which reports back through
 * sendFailedStringCallback or sendSuccessResultCallback. Those two post runnables to a main-looper
 * Handler, so ResultCallback.done runs on the UI thread.
 */
package com.galleza.dy.lydingyue.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.galleza.dy.lydingyue.net.port.HttpClientManager;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.net.port.RequestEntity;
import com.galleza.dy.lydingyue.net.port.ResultCallback;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpClientManager implements HttpClientManager {
	/**
	 * volatile is what lets the double-checked locking in getInstance publish a fully built
	 * instance.
	 */
	private static volatile OkHttpClientManager mInstance;
	private OkHttpClient mOkHttpClient;
	private Gson mGson;
	private Handler mDelivery;

	private static final String TAG = "OkHttpClientManager";

	public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType
			.parse("text/x-markdown; charset=utf-8");

	public OkHttpClientManager() {

		File cacheDirectory = MyApp.getInstance().getExternalCacheDir();

		// Connect timeout is 15 s, read and write 20 s each; the response cache is capped at 10 *
		// 1024 * 1024 = 10,485,760 bytes in the app's external cache directory.
		mOkHttpClient = new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.cache(new Cache(cacheDirectory.getAbsoluteFile(),
						10 * 1024 * 1024)).build();

		// Bound to the main looper so posted callbacks run on the UI thread, not on OkHttp's
		// worker thread.
		mDelivery = new Handler(Looper.getMainLooper());

		mGson = new Gson();
	}

	public static OkHttpClientManager getInstance() {
		if (mInstance == null) {
			synchronized (OkHttpClientManager.class) {
				if (mInstance == null) {
					mInstance = new OkHttpClientManager();
				}
			}
		}
		return mInstance;
	}

	@Override
	public void http(RequestEntity params, ResultCallback callback) {
		// PUT, DELETE and any other method value fall to default and are never sent, so no
		// callback fires for them.
		switch (params.getMethod()) {
		case RequestEntity.GET:
			DebugLog.debugLog("ok请求地址get", params.getUrl());
			Request.Builder request = new Request.Builder().url(params.getUrl());
			deliveryResult(callback, request, params.getHeaders());

			break;
		case RequestEntity.POST:
			DebugLog.debugLog("ok请求地址post", params.getUrl());

			// For POST the params become form fields; getUrl adds them to the URL only for GET.
			FormBody.Builder formBody = new FormBody.Builder();
			if (params.getParams() != null) {
				for (Param2 param : params.getParams()) {
					formBody.add(param.getName(), param.getValue());

					DebugLog.debugLog("ok请求参数form ", param.getName() + "   "
							+ param.getValue());
				}
			}

			Request.Builder post = new Request.Builder().url(params.getUrl()).post(
					formBody.build());

			deliveryResult(callback, post, params.getHeaders());
			break;
		default:

			break;
		}
	}

	/**
	 * 添加请求头后异步执行请求，结果经 ResultCallback 回调到主线程
	 *
	 * @param callback
	 *            请求结果回调
	 * @param requestBuilder
	 *            请求构建器
	 * @param headers
	 *            请求头
	 */
	private void deliveryResult(ResultCallback callback,
			Request.Builder requestBuilder, Map<String, String> headers) {

		if (headers != null) {
			for (Map.Entry<String, String> entrySet : headers.entrySet()) {
				requestBuilder.addHeader(entrySet.getKey(), entrySet.getValue());
			}
		}

		DebugLog.debugLog("header", requestBuilder.build().headers().toString());

		Request request = requestBuilder.build();

		// enqueue returns at once; the result arrives later on an OkHttp thread.
		mOkHttpClient.newCall(request).enqueue(
				new OkHttpCallback(this, callback));
	}

	final void sendFailedStringCallback(final String message,
			final Exception e, final ResultCallback callback) {
		mDelivery.post(new FailedCallbackRunnable(this, callback, message, e));
	}

	final void sendSuccessResultCallback(final String body,
			final ResultCallback callback) {
		mDelivery.post(new SuccessCallbackRunnable(this, callback, body));
	}
}
