/*
 * Handles the collect button of an ArticleAdapter row. A user who is not logged in gets the
 * adapter's cratorLoginAlert, while a logged-in user gets an AddArticleDialog built from the
 * current user and the row's ArticleProfile.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.social.alertDialog.AddArticleDialog;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

class CollectClickListener implements View.OnClickListener {

    final ArticleAdapter adapter;
    final ArticleProfile profile;
    public CollectClickListener(ArticleAdapter adapter,ArticleProfile profile) {
        this.adapter = adapter;
        this.profile=profile;
    }

    @Override
    public void onClick(View v) {
        if (!LoginManager.getInstance().isLoggedIn()){
            adapter.cratorLoginAlert();
        } else {
            AddArticleDialog addArticleDialog = new AddArticleDialog(adapter.getContext(),LoginManager.getInstance().getUser(), profile);
            addArticleDialog.show();
        }
    }
}
