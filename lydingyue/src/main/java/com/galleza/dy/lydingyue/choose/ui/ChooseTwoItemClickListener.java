/*
 * Opens the article behind a tapped row of ChooseTwoFragment's list, using the cover that fragment
 * holds when the click happens.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

class ChooseTwoItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseTwoFragment fragment;

    ChooseTwoItemClickListener(ChooseTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the description header, so position 3 opens the article at index 2.
        if (position - 1 >= 0) {
            // Reading fragment.cover on each click picks up the cover restored from saved state,
            // not one fixed when the listener was made.
            ArticleProfile info = fragment.cover.getArticles().get(position - 1);
            ArticleLauncher.startArticleFromProfile(fragment.getActivity(), info, fragment.cover.getResourceLogo());
        }
    }
}
