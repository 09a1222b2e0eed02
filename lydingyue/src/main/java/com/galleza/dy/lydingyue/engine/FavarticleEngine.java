/*
 * Contract for favourite articles and likes: it fetches a page, parses the response into Content
 * items, and adds or removes favourites and likes through async HTTP handlers.
 */
package com.galleza.dy.lydingyue.engine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.Content;

import java.util.List;

public interface FavarticleEngine {
	void getFavarticle(AsyncHttpResponseHandler handler, int i);

	List<Content> responseToContents(String b);

	void addFavarticle(AsyncHttpResponseHandler handler, String userId,
			String articleId);

	void addLike(AsyncHttpResponseHandler handler, String articleId,
			String userId);


	void removeLike(AsyncHttpResponseHandler handler, String articleId,
			String userId);


	/**
	 * The argument order differs from the three-argument addFavarticle above: here the article id
	 * comes before the user id, and a token is added.
	 */
	void addFavarticle(AsyncHttpResponseHandler handler, String articleId,
			String userId, String token);

	void removeFavarticle(AsyncHttpResponseHandler handler, String articleId,
			String userId);

}
