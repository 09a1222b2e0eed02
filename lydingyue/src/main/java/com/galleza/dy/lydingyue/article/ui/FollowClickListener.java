/*
 * Handles the add/follow button: it requires login and then shows an AddArticleDialog built for
 * this article's ids.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.alertDialog.AddArticleDialog;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

class FollowClickListener implements View.OnClickListener {

    final AriticlePrivateActivity activity;

    FollowClickListener(AriticlePrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in gets only the login alert, and no dialog is built.
        if (!activity.mUserManage.isLoggedIn()) {
            activity.cratorOnlyLoginAlert();
            return;
        }
        // The dialog is built once, with a profile made from whichever ids are valid, and reused
        // after that. The user passed in is the one logged in at that first build.
        if (activity.profileDialog == null) {
            ArticleProfile profile = activity.isLcArticle ? new ArticleProfile(
                    activity.lcArticleId) : new ArticleProfile(activity.resourceId,
                    activity.titleId);
            activity.profileDialog = new AddArticleDialog(
                    activity, LoginManager.getInstance().getUser(),
                    profile);
        }
        activity.profileDialog.show();
    }
}
