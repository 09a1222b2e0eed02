/*
 * Opens FSSMainActivity for the clicked collection, passing the whole list of its group as read
 * from the adapter's children at click time.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;

import java.util.ArrayList;

class FssItemClickListener implements View.OnClickListener {
    final FssExpandableAdapter adapter;
    final ArticleCollection item;
    final int position;

    FssItemClickListener(FssExpandableAdapter adapter, ArticleCollection item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the group's list to be an ArrayList, or a ClassCastException is thrown on
        // click.
        FSSMainActivity.startWithFolder(adapter.context, item, (ArrayList<ArticleCollection>) adapter.children.get(position));
    }
}
