/*
 * Opens the shared article by passing its ArticleProfile to
 * ArticleLauncher.startArticleFromProfile; FssArticleAdapter attaches one to a row's cover, title
 * and summary.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.social.modal.ArticleShare;

class OpenArticleClickListener implements View.OnClickListener {
    final FssArticleAdapter adapter;

    final ArticleShare article;

    public OpenArticleClickListener( FssArticleAdapter adapter,ArticleShare article){
        this.adapter=adapter;
        this.article=article;
    }

    @Override
    public void onClick(View v) {
        ArticleLauncher.startArticleFromProfile(adapter.getContext(), article.getArticle(), "");
    }
}
