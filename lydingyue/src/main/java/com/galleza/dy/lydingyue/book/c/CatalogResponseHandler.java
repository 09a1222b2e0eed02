/*
 * Receives the catalog reply for BookLoader. A transport error is passed straight on; otherwise
 * the JSON is parsed into a BookModal, its read position is reset to the first article, the book
 * is cached and the result is reported.
 */
package com.galleza.dy.lydingyue.book.c;

import com.galleza.dy.lydingyue.book.d.BookJsonParser;
import com.galleza.dy.lydingyue.modal.BookModal;
import com.galleza.dy.lydingyue.net.json.JsonResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CatalogResponseHandler extends JsonResultCallback {
	final BookLoader loader;
	final BookLoader.CatalogCallback callback;
	CatalogResponseHandler(BookLoader loader, BookLoader.CatalogCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}
	@Override
	public void onResult(JSONObject result, Exception e) {
		if (e != null) {
			loader.notifyCatalog(callback, null, e);
			return;
		}
		try {
			BookModal bm = BookJsonParser.parseBook(result);
			bm.setReadArticleIndex(0);
			loader.cacheBook(bm);
			loader.notifyCatalog(callback, bm, e);
		} catch (JSONException e1) {
			// A parse failure reports a null book and leaves the cache untouched.
			e1.printStackTrace();
			loader.notifyCatalog(callback, null, e1);
		}
	}

}
