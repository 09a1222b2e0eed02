package com.galleza.dy.lydingyue.social.api;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.ShareArticleRequest;

public class ShareRequester {

    /**
     * 分享

     * @param isNews
     * @param resid
     * @param titleid
     * @param articleId
     * @param comment
     */
    public void requestShare(boolean isNews, String resid, String titleid, String articleId, String comment, ShareCallback callback) {
        // The request reads the logged-in user's auth code, so a current user must be present.
        ShareArticleRequest request;
        // News shares send the comment. Other shares send the title and article ids and do not
        // send the comment.
        if(isNews)
            request = new ShareArticleRequest(resid, comment, LoginManager.getInstance().getUser().getAuthCode());
        else
            request = new ShareArticleRequest(resid, titleid, articleId, LoginManager.getInstance().getUser().getAuthCode());
        new SignedRequest(request).get(new ShareResponseHandler(this, callback));
    }

    public interface ShareCallback {
        void onStart();

        void onSuccess(String shareId);

        void onFailure();
    }

}
