/*
 * Handles the async HTTP reply to a like request for ArticleActivity. On success it parses the
 * JSON body, and only when the Msg field contains 成功 does it mark the article liked, add one to
 * its like count and refresh the favourite view. On failure it clears the liked flag and refreshes
 * the view.
 */
package com.galleza.dy.lydingyue.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleLikeResponseHandler extends AsyncHttpResponseHandler {
    final ArticleActivity activity;

    ArticleLikeResponseHandler(ArticleActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // likeBusy is set to true on both success and failure, before any parsing.
            activity.likeBusy = true;
            JSONObject json = new JSONObject(new String(responseBody));
            if (!((String) json.get("Msg")).contains("成功")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.getArticleBody().setIsLike(true);
        activity.getArticleBody().setLikesCount(activity.getArticleBody().getLikesCount() + 1);
        activity.refreshFavorite();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.likeBusy = true;
        activity.getArticleBody().setIsLike(false);
        activity.refreshFavorite();
        error.printStackTrace();
    }
}
