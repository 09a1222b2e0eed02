/*
 * Contract for subscriptions: paged fetches of subscribed magazines, adding and removing by user
 * id, fetching latest items by id and type, and resource lists by URL and page. Parsers turn
 * responses into Magazine lists.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.Magazine;

import java.util.List;

import org.json.JSONObject;

public interface SubscribeEngin {

	void getSubscribe(AsyncHttpResponseHandler handler, int pageIndex);

	void getSubscribe(AsyncHttpResponseHandler handler, int pagesize, int page);

	void addSubscribe(AsyncHttpResponseHandler handler, String userId);

	void removeSubscribe(AsyncHttpResponseHandler handler, String userId);

	List<Magazine> takeResponseToMagazines(String b);

	void getLate(AsyncHttpResponseHandler handler, int id, int type);

	/**
	 * This overload parses an already decoded JSONObject instead of a raw response string.
	 */
	List<Magazine> takeResponseToMagazines(JSONObject jsonObject);

	void getResoutceList(AsyncHttpResponseHandler handler, String url,
			int page);

	List<Magazine> resourceListResponseToMagazines(String b);

}
