/*
 * Click handler that opens ArticleActivity for the item at a position fixed at construction,
 * reading that item's resource ID and ID from the adapter's contents list when clicked.
 */
package com.galleza.dy.lydingyue.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.modal.Content;

class ArticleClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final int position;

    ArticleClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArticleActivity.startWithIds(adapter.getContext(), true, adapter.contents.get(position).getResourceID(),
                adapter.contents.get(position).getId(), 0);
    }
}
