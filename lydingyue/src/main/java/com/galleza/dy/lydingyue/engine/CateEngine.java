/*
 * Requests the category list asynchronously and parses a response string into a list of Cate
 * items.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.Cate;

import java.util.List;

public interface CateEngine {
	
	void getCateList(AsyncHttpResponseHandler handler);

	List<Cate> findResponseToCates(String b);

}
