/*
 * Static wrapper that starts a share request with a new ShareRequester, passing null as its second
 * argument and sending the result to the given callback.
 */
package com.galleza.dy.lydingyue.article.progress;

import com.galleza.dy.lydingyue.social.api.ShareRequester;

public class ArticleShareLauncher {

    public static void share(boolean isLc, String resourceId, String titleId,
            String lcId, ShareRequester.ShareCallback callback) {
        new ShareRequester().requestShare(isLc, null, resourceId, titleId, lcId,
                callback);
    }
}
