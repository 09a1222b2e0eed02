/*
 * Sends the favourite-article and like requests for one user, each wrapped in a SignedRequest and
 * passed to the caller's handler, and parses a favourites reply into Content objects. Listing uses
 * POST, while adding, removing, liking and unliking use GET. Every request carries the auth code
 * of the user held in the single shared field. responseToContents does not depend on the requests
 * and reads only the string it is given.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.FavArticleRequest;
import com.galleza.dy.lydingyue.net.api.request.FolderArticleRequest;
import com.galleza.dy.lydingyue.net.api.request.LikeArticleRequest;
import com.galleza.dy.lydingyue.net.api.request.RemoveFavArticleRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user is read once, when the engine is built. A later login or logout is not seen, and every
 * request sends that user's auth code.
 */
public class FavarticleEngineImpl implements FavarticleEngine {
	/**
	 * Each request method calls getAuthCode on this, so it must be non-null whenever one of them
	 * runs.
	 */
	private User user;

	public FavarticleEngineImpl() {
		this.user = LoginManager.getInstance().getUser();
	}

	/**
	 * pageNo is not checked, so any int, including zero or a negative number, is sent as its
	 * decimal text.
	 */
	@Override
	public void getFavarticle(AsyncHttpResponseHandler respHandler,
			int pageNo) {
		// Page size is fixed at 20, and the page number is sent as a string.
		FavArticleRequest favArticleRequest = new FavArticleRequest(user.getAuthCode(),
				String.valueOf(pageNo), "20");
		SignedRequest signedRequest = new SignedRequest(favArticleRequest);
		signedRequest.post(respHandler);
	}

	@Override
	public void addFavarticle(AsyncHttpResponseHandler respHandler,
			String resourceid, String mainid, String minorid) {
		// This overload also sends minorid; the one below omits it.
		FolderArticleRequest folderArticleRequest = new FolderArticleRequest(resourceid,
				mainid, minorid, user.getAuthCode());
		SignedRequest signedRequest = new SignedRequest(folderArticleRequest);
		// Unlike the listing above, the add call goes out as GET.
		signedRequest.get(respHandler);
	}
	@Override
	public void addFavarticle(AsyncHttpResponseHandler respHandler,
							  String resourceid, String mainid) {
		FolderArticleRequest folderArticleRequest = new FolderArticleRequest(resourceid,
				mainid, user.getAuthCode());
		SignedRequest signedRequest = new SignedRequest(folderArticleRequest);
		signedRequest.get(respHandler);
	}

	@Override
	public void removeFavarticle(AsyncHttpResponseHandler respHandler,
			String resourceid, String mainid) {
		
		// The auth code comes first here, whereas FolderArticleRequest takes it last.
		RemoveFavArticleRequest favArticleRequest = new RemoveFavArticleRequest(user.getAuthCode(), resourceid, mainid);
		SignedRequest signedRequest = new SignedRequest(favArticleRequest);
		signedRequest.get(respHandler);
	}

	@Override
	public void addLike(AsyncHttpResponseHandler respHandler, String resourceId, String articleId) {
		// true adds the like; removeLike sends the same request with false.
		LikeArticleRequest likeArticleRequest = new LikeArticleRequest(true, resourceId, articleId, user.getAuthCode());
		SignedRequest signedRequest = new SignedRequest(likeArticleRequest);
		signedRequest.get(respHandler);
	}

	@Override
	public void removeLike(AsyncHttpResponseHandler respHandler, String resourceId, String articleId) {
		LikeArticleRequest likeArticleRequest = new LikeArticleRequest(false, resourceId, articleId, user.getAuthCode());
		SignedRequest signedRequest = new SignedRequest(likeArticleRequest);
		signedRequest.get(respHandler);
	}

	@Override
	public List<Content> responseToContents(String result) {
		// Stays null when Code is not "0000" or when parsing fails before Items is read.
		List<Content> list = null;
		try {
			JSONObject obj = new JSONObject(result);
			// If Code is missing, get throws and list stays null. If Code is present but not a
			// string, the cast fails and the return in finally still yields null.
			String code = (String)obj.get("Code");
			if (code.equals("0000")) {
				JSONArray array = obj.getJSONArray("Items");
				// The list is created before the loop, so items already added survive a failure in
				// a later item. For example, if item 4 lacks Year, the first 3 are returned.
				list = new ArrayList<Content>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					Content con = new Content();
					con.setAddedTime(o.getString("AddedTime"));
					con.setTitle(o.getString("Title"));
					con.setId(o.getString("ID"));
					con.setResourceID(o.getString("ResourceID"));
					con.setResourceName(o.getString("ResourceName"));
					con.setSummary(o.getString("Summary"));
					con.setYear(o.getInt("Year"));
					con.setIssue(o.getInt("Issue"));
					list.add(con);
				}
			}
		} catch (JSONException e) {
			// Because the return sits in finally, an exception other than JSONException is also
			// dropped, and the current list is returned.
			e.printStackTrace();
		} finally {
			// 出错时返回已解析的部分
			return list;
		}
	}

}
