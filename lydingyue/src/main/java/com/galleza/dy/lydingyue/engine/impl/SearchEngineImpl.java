/*
 * Issues signed search and hot-word requests and turns their replies into models or screen
 * content. search picks a magazine or article request by type, and the two searchResponse methods
 * parse the matching reply, returning an empty list rather than null on any failure.
 * getHotWords(type) wires in HotWordsResponseHandler, which writes the words straight into the
 * SearchActivity2 passed to init, so init must run before that reply arrives. HotWordsAdapter
 * shows one word per row and copies a tapped word into the activity's search input.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.SearchActivity2;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.SearchEngine;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.ArticleSearchRequest;
import com.galleza.dy.lydingyue.net.api.request.HotWordsRequest;
import com.galleza.dy.lydingyue.net.api.request.SearchRequest;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索Engine的实现
 * 
 */
public class SearchEngineImpl implements SearchEngine {
	SearchActivity2 activity;

	@Override
	public void init(SearchActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * 搜索
	 * 
	 * @param responseHandler
	 *            回调函数
	 * @param keyword
	 *            关键字
	 * @param pageIndex
	 *            页码
	 * @param type
	 *            0刊物搜索，1文章搜索
	 */
	@Override
	public void search(AsyncHttpResponseHandler responseHandler, String keyword, int pageIndex, int type) {

		// Only types 0 and 1 send anything; any other value returns without a request. Both use a
		// page size of 20, and only the magazine search carries the user's auth code.
		if (type == 0) {
			SearchRequest searchRequest = new SearchRequest(LoginManager
					.getInstance().getUser().getAuthCode(), keyword, null, 0,
					null, pageIndex, 20);
			new SignedRequest(searchRequest).post(responseHandler);
		} else if (type == 1) {
			ArticleSearchRequest articleSearchRequest = new ArticleSearchRequest(keyword, pageIndex, 20);
			new SignedRequest(articleSearchRequest).post(responseHandler);
		}

	}

	/**
	 * 获得热词
	 * 
	 */
	@Override
	public void getHotWords(Integer type) {
		// This overload always asks for page 1 with 7 words and routes the reply to
		// HotWordsResponseHandler.
		getHotWords(new HotWordsResponseHandler(), type, 1, 7);
	}

	/**
	 * 获得热词
	 * 
	 * @param responseHandler
	 *            回调handler
	 * @param type
	 *            热词类型
	 * @param pageindex
	 *            查询的页数
	 * @param pagesize
	 *            查询的页面大小，为空时取20
	 */
	@Override
	public void getHotWords(AsyncHttpResponseHandler responseHandler,
			Integer type, int pageindex, Integer pagesize) {
		// A null page size becomes 20 before the request is built.
		if (pagesize == null) {
			pagesize = 20;
		}
		HotWordsRequest request = new HotWordsRequest(type, pageindex, pagesize);
		new SignedRequest(request).post(responseHandler);
	}

	public class HotWordsResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				JSONObject jsonObject = new JSONObject(new String(
						responseBody));
				String code = (String) jsonObject.get("Code");
				if ("0000".equals(code)) {
					JSONArray keywords = jsonObject.getJSONArray("MagHotWords");
					JSONArray articleKeywords = jsonObject
							.getJSONArray("ArticleHotWords");
					// Magazine words come first, then article words, so the labels fill from the
					// magazine list; e.g. with 4 labels and 3 + 5 words, the labels get the 3
					// magazine words and the first article word.
					List<String> keys = new ArrayList<String>();
					keys.addAll(parse(keywords));
					keys.addAll(parse(articleKeywords));

					for (int i=0; i<activity.categoryItems.size() && i<keys.size(); i++) {
						activity.categoryItems.get(i).setText(keys.get(i));
					}
					activity.hotWordsView.setVisibility(View.VISIBLE);
					// the result lists show the hot words while nothing is searched
					activity.searchResultList.setAdapter(new HotWordsAdapter(activity, R.layout.search_hot_item, parse(keywords)));
					activity.contentResultList.setAdapter(new HotWordsAdapter(activity, R.layout.search_hot_item, parse(articleKeywords)));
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

	private List<String> parse(JSONArray array) {
		List<String> list = new ArrayList<String>();
		// An element that getString rejects is logged and skipped, so the result can be shorter
		// than the array.
		for (int i = 0; i < array.length(); i++) {
			try {
				list.add(array.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public class HotWordsAdapter extends BaseArrayAdapter<String> {
		private int resource;

		public HotWordsAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
			this.resource = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final String item = getItem(position);

			// A row passed back as convertView is reused, so its text and click listener are set
			// again each time for the current item.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(resource, null);
			}
			TextView text = (TextView)convertView.findViewById(R.id.search_hot_word);
			text.setText(item);
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.searchInput
					.setText(item);
				}
			});
			return convertView;
		}
	}

	@Override
	public List<Magazine> searchResponseToMagazines(String response) {
		List<Magazine> magazineList;
		try {
			JSONObject jsonObject = new JSONObject(new String(response));
			String code = (String) jsonObject.get("Code");
			if (code.equals("0000")) {
				JSONArray jsonArray = (JSONArray) jsonObject.get("Items");
				magazineList = new ArrayList<Magazine>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					// Each Items entry holds its own ResourceList, and these are appended in order
					// into one flat list.
					magazineList.addAll(ResponseToMagazines.responseToMagazines(jsonObject2.getJSONArray("ResourceList")));
				}
				return magazineList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A code other than "0000", or a parse error even after some entries were read, ends here
		// with a fresh empty list.
		magazineList = new ArrayList<Magazine>();
		return magazineList;
	}

	@Override
	public List<Content> searchResponseTContents(String response) {
		DebugLog.debugLog("搜索", response);
		try {
			JSONObject jsonObject = new JSONObject(new String(response));
			String code = (String) jsonObject.get("Code");
			if (code.equals("0000")) {
				JSONArray jsonArray = (JSONArray) jsonObject.get("Articles");
				return ResponseToMagazines.searchToContents(jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// As with the magazine variant, a failure gives an empty list, not null.
		return new ArrayList<Content>();
	}

}
