/*
 * Loads the home feed and its further pages by number through async HTTP handlers. init receives
 * the Activity the engine works with.
 */
package com.galleza.dy.lydingyue.engine;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

public interface HomeEngine {

	void LoadHome(AsyncHttpResponseHandler handler);

	void init(Activity activity);

	void LoadMore(AsyncHttpResponseHandler handler, int p);

	/** A page of the recommended articles (resource/GetHomeArticles). */
	void LoadMoreArticle(AsyncHttpResponseHandler handler, int page);

}
