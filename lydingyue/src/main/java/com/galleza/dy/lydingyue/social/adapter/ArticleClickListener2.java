/*
 * Opens the clicked article by handing the adapter's context and the row's ArticleProfile to
 * ArticleActivity.startWithProfile; ArticleAdapter creates one per bound row.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

class ArticleClickListener2 implements View.OnClickListener {

    final ArticleAdapter adapter;
    final ArticleProfile profile;

    public ArticleClickListener2(ArticleAdapter adapter,ArticleProfile profile) {
        this.adapter = adapter;
        this.profile =profile;
    }

    @Override
    public void onClick(View v) {
        ArticleActivity.startWithProfile(adapter.getContext(),true,profile,0);
    }
}
