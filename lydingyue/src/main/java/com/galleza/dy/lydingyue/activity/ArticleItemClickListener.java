/*
 * Opens an article when a row of the contents list is tapped, passing the article's free flag and
 * ID, and the magazine's resource ID from the hosting ContentsActivity, to ArticleLauncher.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.modal.ArticleContent;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ContentsActivity contentsActivity;

    ArticleItemClickListener(ContentsActivity contentsActivity) {
        this.contentsActivity = contentsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleContent article = (ArticleContent) parent.getItemAtPosition(position);
        if (article != null) {
            // Only items of type 1 are launched; any other type, or a null item from the adapter,
            // makes the tap do nothing.
            if (article.getType() == 1)
                ArticleLauncher.startArticleByResource(contentsActivity, article.isFree(),
                        contentsActivity.magazine.getResourceID(), article.getID());
        }
    }
}
