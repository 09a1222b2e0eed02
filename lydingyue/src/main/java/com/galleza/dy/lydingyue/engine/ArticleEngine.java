/*
 * Contract for fetching articles through async HTTP handlers, by id, by URL or by resource id and
 * type. It also turns a response string into an ArticleBody and builds head strings from that
 * body.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.ArticleBody;

public interface ArticleEngine {
	void getArticle(int id, AsyncHttpResponseHandler handler, String userid,String token,String lang_code);
	void getArticle(AsyncHttpResponseHandler handler,String urlString,String userid,String token);
	void getArticleLC(AsyncHttpResponseHandler handler,String resource_id,String resource_type);
	ArticleBody toArticleBody(String b);
	public String addHead(ArticleBody b);
	public String addHeadPrivate(ArticleBody b);
}
