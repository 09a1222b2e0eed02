package com.galleza.dy.lydingyue.social.api;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.ShareArticleRequest;

public class ShareRequester {

    /**
     * 分享

     * @param isNews
     * @param comment
     * @param resid
     * @param titleid
     * @param articleId
     */
    public void requestShare(boolean isNews, String comment, String resid, String titleid, String articleId, ShareCallback callback) {
        // The request reads the logged-in user's auth code, so a current user must be present.
        ShareArticleRequest request;
        // News shares name the article by its own id; other shares by issue and title ids. Both
        // send the comment.
        if(isNews)
            request = new ShareArticleRequest(comment, articleId, LoginManager.getInstance().getUser().getAuthCode());
        else
            request = new ShareArticleRequest(comment, resid, titleid, LoginManager.getInstance().getUser().getAuthCode());
        new SignedRequest(request).get(new ShareResponseHandler(this, callback));
    }

    public interface ShareCallback {
        void onStart();

        void onSuccess(String shareId);

        void onFailure();
    }

}
