/*
 * Opens the article of a tapped favorite row. The row's Content is read from CollectFragment's
 * contents list by position, so that list must hold the rows in adapter order.
 */
package com.galleza.dy.lydingyue.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.modal.Content;

/**
 * Opens the favorite article of the tapped row.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final CollectFragment fragment;

    ItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Content content = fragment.contents.get(position);
        ArticleLauncher.startArticleByResource(fragment.getActivity(), true, content.getResourceID(), content.getId());
    }
}
