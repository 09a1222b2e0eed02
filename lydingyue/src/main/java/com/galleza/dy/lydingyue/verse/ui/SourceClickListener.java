/*
 * Opens the top card's source page in the in-app web view, passing the article's resource URL as
 * the "url" extra.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.WebViewActivity;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;

class SourceClickListener implements View.OnClickListener {
    final VerseActivity activity;

    SourceClickListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same top-card lookup as the share button: with 5 verses and 2 swipes, this
        // reads verses.get(2).
        ArticleItem article = activity.verses.get(activity.verses.size() - 1 - activity.index);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", article.getResourceUrl());
        activity.startActivity(intent);
    }
}
