/*
 * Passes the row's ArticleShare to the owning FSSMainActivity's showArticleMenu; the button is
 * shown only to the collection owner.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.modal.ArticleShare;

class MoreClickListener implements View.OnClickListener {
    final FssArticleAdapter adapter;

    final ArticleShare article;

    public MoreClickListener( FssArticleAdapter adapter,ArticleShare article){
        this.adapter=adapter;
        this.article=article;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showArticleMenu(article);
    }
}
