/*
 * Parses a JSON HTTP response and drives the view and callback sequence for one request. A "Code"
 * of "0000" counts as success. When a MyListView or MyGridView and a dataKey are bound, the value
 * under that key is decoded into a list, and the page index is written back to the view. Other
 * codes, JSON errors and HTTP failures mark the view as failed. onLoadFinish runs last on every
 * outcome.
 */
package com.galleza.dy.lydingyue.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.view.mygridview.MyGridView;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler<T> extends AsyncHttpResponseHandler {
	public abstract void onLoadSuccess();

	public abstract void onLoadFinish();

	private JSONObject response = null;

	public double delay;
	private MyListView listView;
	private MyGridView gridView;
	private List<T> items;
	private String dataKey;
	private Type itemType;

	public JsonResponseHandler() {
	}

	public JsonResponseHandler(double delay) {
		this.delay = delay;
	}

	public JsonResponseHandler(MyListView listView, String dataKey, Type itemType) {
		this.listView = listView;
		this.dataKey = dataKey;
		this.itemType = itemType;
	}

	public JsonResponseHandler(MyListView listView, String dataKey, Type itemType, double delay) {
		this.delay = delay;
		this.listView = listView;
		this.dataKey = dataKey;
		this.itemType = itemType;
	}

	public JsonResponseHandler(MyGridView gridView, String dataKey, Type itemType) {
		this.gridView = gridView;
		this.dataKey = dataKey;
		this.itemType = itemType;
	}

	public JsonResponseHandler(MyGridView gridView, String dataKey, Type itemType, double delay) {
		this.delay = delay;
		this.gridView = gridView;
		this.dataKey = dataKey;
		this.itemType = itemType;
	}

	private void applyPageIndex(int pageIndex) {
		if (listView != null) {
			listView.pageIndex = pageIndex;
		}

		if (gridView != null) {
			gridView.pageIndex = pageIndex;
		}
	}

	private void onLoadError() {
		if (listView != null) {
			listView.loadError();
		}
		if (gridView != null) {
			gridView.loadError();
		}
	}

	private void onLoadEmpty() {
		if (listView != null) {
			listView.loadEmpty();
		}
		if (gridView != null) {
			gridView.loadEmpty();
		}
	}

	/**
	 * Runs first on every "0000" response, before any data is decoded, and calls loadComplete on
	 * whichever view is bound.
	 */
	private void onLoadBegin() {
		if (listView != null) {
			listView.loadComplete();
		}
		if (gridView != null) {
			gridView.loadComplete();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		DebugLog.debugLog("\u8bf7\u6c42\u6210\u529f", new String(responseBody));

		try {
			response = new JSONObject(new String(responseBody));
			if ("0000".equals((String) response.get("Code"))) {
				// 加载开始
				onLoadBegin();

				// With no key or no view, success is reported without decoding, and the finally
				// block still calls onLoadFinish.
				if (TextUtils.isEmpty(dataKey) || ((listView == null) && (gridView == null))) {
					// 加载成功事件
					onLoadSuccess();
					return;
				}

				// 提取数据
				Gson gson = new Gson();
				// itemType should be a List type matching T. The value under dataKey is read as a
				// string and decoded.
				items = gson.fromJson(response.getString(dataKey), itemType);
				// A null or empty list goes to onLoadEmpty and skips the page update. Otherwise
				// onLoadSuccess runs before pageIndex is set from "PageIndex", so the callback
				// still sees the previous page.
				if ((items == null) || (items.size() == 0)) {
					// 数据为空
					onLoadEmpty();
					return;
				}

				// 加载成功事件
				onLoadSuccess();
				// 记录当前页码
				applyPageIndex(response.getInt("PageIndex"));
			} else {
				// 加载失败事件
				onLoadError();
			}

		} catch (JSONException e) {
			// A missing key or malformed body is reported as an error. This includes a missing
			// "PageIndex" after onLoadSuccess has already run.
			onLoadError();
			e.printStackTrace();
		} finally {
			// 加载完成事件
			onLoadFinish();
		}
	}

	public JSONObject getResponse() {
		return response;
	}

	/**
	 * HTTP failures skip parsing, so response and items keep the values from any earlier success.
	 * The toast uses the application context.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onLoadError();
		onLoadFinish();
		Toast.makeText(MyApp.getInstance(), "\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
	}

	public List<T> getItems() {
		return items;
	}
}
