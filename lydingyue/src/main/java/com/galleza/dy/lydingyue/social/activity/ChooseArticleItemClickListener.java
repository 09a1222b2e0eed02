/*
 * Opens the article behind a tapped row of the recommended list through ArticleLauncher. Rows that
 * are not RecArticles, or that have no article profile, are ignored.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.modal.RecArticles;

/**
 * Opens the tapped recommended article.
 */
class ChooseArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseArticleActivity activity;

    ChooseArticleItemClickListener(ChooseArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Both checks must pass: the row must be a RecArticles and it must hold a profile;
        // otherwise nothing is started.
        if (item instanceof RecArticles && ((RecArticles) item).getArticleProfile() != null) {
            ArticleLauncher.startArticleFromProfile(activity, ((RecArticles) item).getArticleProfile(), "");
        }
    }
}
