/*
 * Loads a book's catalog and its articles, first from local caches and otherwise over HTTP. A
 * catalog is looked up in the shared DataCache by resource id and an article as a file on disk. On
 * a miss, a request carrying the login auth parameter is sent, and a handler object receives the
 * JSON and calls back into notifyCatalog or notifyArticle to reach the caller.
 */
package com.galleza.dy.lydingyue.book.c;

import com.galleza.dy.lydingyue.common.FileUtil;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.BookModal;
import com.galleza.dy.lydingyue.net.ClientManagerHolder;
import com.galleza.dy.lydingyue.net.json.JsonResultCallback;
import com.galleza.dy.lydingyue.net.port.HttpClientManager;
import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.net.request2.EncodedRequestEntity;
import com.galleza.dy.lydingyue.util.DataCache;

public class BookLoader {
	public interface CatalogCallback {
		public void onCatalog(BookModal bi, Exception e);
	}
	public interface ArticleCallback {
		public void onArticle(ArticleBody body, String articlePath, Exception e);
	}
	private HttpClientManager httpClient;
	
	public BookLoader() {
		httpClient = ClientManagerHolder.getInstance().getClientManager();
	}
	/**
	 * Both notify methods let the response handlers report results while tolerating a null
	 * callback.
	 */
	void notifyCatalog(CatalogCallback callback, BookModal bm, Exception e) {
		if (callback != null)
			callback.onCatalog(bm, e);
	}
	final void notifyArticle(ArticleCallback callback, ArticleBody body, String articlePath, Exception e) {
		if (callback != null)
			callback.onArticle(body, articlePath, e);
	}
	public void loadCatalog(String resourceId, CatalogCallback callback) {
		// On a cache hit the callback runs synchronously, before loadCatalog returns.
		BookModal cache = (BookModal) DataCache.getInstance().get(resourceId);
		if (cache != null) {
			callback.onCatalog(cache, null);
			return ;
		}
		//send the http request
		EncodedRequestEntity rq = new EncodedRequestEntity("http://reader.example/api/resource/catalog?", 1,
				new Param2[]{LoginManager.getInstance().getAuthParam(), new Param2("resourceId", resourceId)});
		JsonResultCallback rs = new CatalogResponseHandler(this, callback);
		httpClient.http(rq, rs);
	}
	public void cacheBook(BookModal bm) {
		// Keyed by the magazine's resource id, which must equal the id later passed to loadCatalog
		// for the cache to hit.
		DataCache.getInstance().put(bm.getMagazine().getResourceID(), bm);
	}
	public void loadArticle(String resourceId, String articleId, ArticleCallback callback) {
		String articlePath = FileUtil.getArticlePath(resourceId, articleId);
		if (FileUtil.exists(articlePath)) {
			// A file already on disk counts as loaded: the callback gets a null body and only the
			// path, so callers must read the content from the file.
			notifyArticle(callback, null, articlePath, null);
			return;
		}
		EncodedRequestEntity rq = new EncodedRequestEntity("http://reader.example/api/resource/article?", 1,
				new Param2[]{LoginManager.getInstance().getAuthParam(), new Param2("resourceId", resourceId), new Param2("articleId", articleId)});
		JsonResultCallback rs = new ArticleResponseHandler(this, articlePath, callback);
		httpClient.http(rq, rs);
	}
}
