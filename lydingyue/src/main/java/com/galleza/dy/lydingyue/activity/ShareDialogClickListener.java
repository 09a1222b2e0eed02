/*
 * On click, requires a login and otherwise shows the add-article dialog, which is kept on
 * ArticleActivity.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.alertDialog.AddArticleDialog;

class ShareDialogClickListener implements View.OnClickListener {

    private final ArticleActivity activity;

    ShareDialogClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userSession.isLoggedIn()) {
            // 提示登录
            activity.cratorOnlyLoginAlert();
            return;
        }
        // The dialog is built on the first click from the LoginManager user and the activity's
        // profile, and is reused on later clicks.
        if (activity.shareDialogHelper == null) {
            activity.shareDialogHelper = new AddArticleDialog(activity,
                    LoginManager.getInstance().getUser(), activity.profile);
        }
        activity.shareDialogHelper.showDialog();
    }
}
