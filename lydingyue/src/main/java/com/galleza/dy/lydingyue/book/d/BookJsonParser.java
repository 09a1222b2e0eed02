/*
 * Converts server JSON into the reader's model objects: a single article into an ArticleBody, and
 * a book's catalog into a BookModal with its Magazine, a flat list of column headers and article
 * entries, and reader comments. Every field is read with org.json getters that throw JSONException
 * when a key is missing or has the wrong type, so one absent field fails the whole parse and no
 * partial object is returned.
 */
package com.galleza.dy.lydingyue.book.d;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.ArticleContent;
import com.galleza.dy.lydingyue.modal.BookModal;
import com.galleza.dy.lydingyue.modal.Magazine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookJsonParser {
	public static ArticleBody parseArticle(JSONObject jsonObject)
			throws JSONException {

		ArticleBody articleBody = new ArticleBody();
		articleBody.setIsValid(jsonObject.getInt("IsValid"));
		// Any nonzero IsFavorite counts as favorite, whereas IsLike below is true only for exactly
		// 1; a value of 2 would mark favorite but not like.
		articleBody.setFavorite(jsonObject.getInt("IsFavorite") != 0);
		articleBody.setId(jsonObject.getString("ID"));
		articleBody.setTitle(jsonObject.getString("Title"));
		articleBody.setContent(jsonObject.getString("Content"));
		articleBody.setAuthor(jsonObject.getString("Author"));
		articleBody.setResouceID(jsonObject.getString("ResourceID"));
		articleBody.setResourceType(jsonObject.getInt("ResourceType"));
		articleBody.setResourceName(jsonObject.getString("ResourceName"));
		articleBody.setSummary(jsonObject.getString("Summary"));
		articleBody.setNextID(jsonObject.getString("NextID"));
		articleBody.setNextName(jsonObject.getString("NextName"));
		articleBody.setPrevID(jsonObject.getString("PrevID"));
		articleBody.setPrevName(jsonObject.getString("PrevName"));
		articleBody.setUrl(jsonObject.getString("Url"));
		articleBody.setAbstract(jsonObject.getString("Abstract"));
		articleBody.setShareImg(jsonObject.getString("Image"));

		articleBody.setLikesCount(jsonObject.getInt("LikesCount"));
		articleBody.setSharesCount(jsonObject.getInt("SharesCount"));

		articleBody.setIsLike(jsonObject.getInt("IsLike") == 1);
		return articleBody;
	}

	public static BookModal parseBook(JSONObject jsonObject)
			throws JSONException {
		BookModal bw = new BookModal();
		bw.setMagazine(new Magazine());
		bw.setResourceGuid(jsonObject.getString("ResourceGuid"));
		bw.getMagazine().setResourceID(jsonObject.getString("ResourceID"));
		bw.getMagazine().setSubscribed(
				jsonObject.getInt("IsSubscribed") == 1 ? true : false);
		// Split on commas with no trimming: "a.jpg,b.jpg" gives two entries, and an empty string
		// gives a one-element array holding "" rather than an empty array.
		bw.getMagazine().setCoverPicList(
				jsonObject.getString("CoverPicList").split(","));

		bw.getMagazine().setResourceType(jsonObject.getInt("ResourceType"));
		bw.getMagazine().setResourceName(jsonObject.getString("ResourceName"));
		bw.getMagazine().setSummary(jsonObject.getString("Summary"));
		bw.getMagazine().setNote(jsonObject.getString("Note"));
		bw.setAuhorIntro(jsonObject.getString("AuhorIntro"));
		bw.setShareUrl(jsonObject.getString("Url"));

		// Columns are flattened into one list in server order, with each header (type 0) directly
		// followed by its articles (type 1). For example, Items [{Column "A", two articles},
		// {Column "", one article}] yields [header A, article, article, article].
		List<ArticleContent> articleContents = new ArrayList<ArticleContent>();
		JSONArray itemsArray = jsonObject.getJSONArray("Items");
		for (int i = 0, itemsLength = itemsArray.length(); i < itemsLength; i++) {
			JSONObject columnItem = itemsArray.getJSONObject(i);
			String column = columnItem.getString("Column");
			// A JSON null read with getString comes back as the text "null", so that text is
			// skipped along with the empty string; the column's articles are still added, just
			// without a header.
			if (!TextUtils.isEmpty(column) && !"null".equals(column)) {
				ArticleContent columnContent = new ArticleContent();
				// type 0: column header
				columnContent
						.setType(0);
				columnContent.setTitle(column);
				articleContents.add(columnContent);
			}
			JSONArray articleListArray = columnItem.getJSONArray("ArticleList");
			for (int j = 0, listLength = articleListArray.length(); j < listLength; j++) {
				JSONObject articleItem = articleListArray.getJSONObject(j);
				ArticleContent articleContent = new ArticleContent();
				// type 1: article entry
				articleContent
						.setType(1);
				articleContent.setID(articleItem.getString("ID"));
				articleContent.setTitle(articleItem.getString("Title"));
				articleContent.setAuthor(articleItem.getString("Author"));
				articleContent.setSummary(articleItem.getString("Summary"));
				articleContent.setIsFavorite(articleItem.getInt("IsFavorite"));
				articleContent.setUrl(articleItem.getString("Url"));
				articleContents.add(articleContent);

			}
		}
		// Only Content and Author are taken from each comment, and comments keep server order.
		List<BookModal.CommentsEntity> comments = new ArrayList<BookModal.CommentsEntity>();
		JSONArray commentsArray = jsonObject.getJSONArray("Comments");
		for (int i = 0, itemsLength = commentsArray.length(); i < itemsLength; i++) {
			BookModal.CommentsEntity c = new BookModal.CommentsEntity();
			JSONObject co = commentsArray.getJSONObject(i);
			c.setContent(co.getString("Content"));
			c.setAuthor(co.getString("Author"));
			comments.add(c);
		}

		bw.setArticleContents(articleContents);
		bw.setComments(comments);
		return bw;
	}
}
