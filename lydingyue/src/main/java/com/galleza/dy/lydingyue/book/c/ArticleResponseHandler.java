/*
 * Turns the server reply to an article request into an ArticleBody, saves it as an HTML file at
 * articlePath and reports the outcome through BookLoader.notifyArticle.
 */
package com.galleza.dy.lydingyue.book.c;

import com.galleza.dy.lydingyue.book.d.BookJsonParser;
import com.galleza.dy.lydingyue.common.FileUtil;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.net.json.JsonResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleResponseHandler extends JsonResultCallback {
	final BookLoader loader;
	final String articlePath;
	final BookLoader.ArticleCallback callback;
	ArticleResponseHandler(BookLoader loader, String articlePath, BookLoader.ArticleCallback callback) {
		this.loader = loader;
		this.articlePath = articlePath;
		this.callback = callback;
	}
	@Override
	public void onResult(JSONObject result, Exception e) {
		try {
			ArticleBody body = BookJsonParser.parseArticle(result);
			// Parsing runs before this delete, so if a field is missing the exception skips both
			// the delete and the write and any existing file stays as it was.
			FileUtil.delete(articlePath);
			FileUtil.writeFile(articlePath,
					com.galleza.dy.lydingyue.book.BookJsonParser.buildArticleHtml(body));
			loader.notifyArticle(callback, body, articlePath, e);
		} catch (JSONException e1) {
			e1.printStackTrace();
			loader.notifyArticle(callback, null, articlePath, e1);
		}
	}

}
