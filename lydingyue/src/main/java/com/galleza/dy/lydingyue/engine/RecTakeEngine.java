/*
 * Requests one page by index and size through an async HTTP handler.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;

public interface RecTakeEngine {

	void getRec(AsyncHttpResponseHandler handler, int pindex, int pagesize);

}
