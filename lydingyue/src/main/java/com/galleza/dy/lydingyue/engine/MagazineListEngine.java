/*
 * Fetches magazine lists for home and for keyword search, paged and filtered by categoryId.
 * Because categoryId is a boxed Integer, it may be null. A separate parser turns each kind of
 * response string into a Magazine list.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.Magazine;

import java.util.List;

public interface MagazineListEngine {

	void getListByHome(AsyncHttpResponseHandler handler,
			int i,Integer categoryId);

	List<Magazine> homeResponseToMagazines(String b);

	void getListByFind(AsyncHttpResponseHandler handler,
			String keyword, int page,Integer categoryId);

	List<Magazine> findResponseToMagazines(String b);

	void getListByFind(AsyncHttpResponseHandler handler,
			String keyword, int page, int pageSize,Integer categoryId);

}
