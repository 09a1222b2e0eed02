/*
 * Runs once, after the first layout of a CoverListView when its size is known. It sizes the cover
 * header to fill the list, then adds the cover and the queued headers to the list in that order.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

class CoverHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CoverListView listView;
    final View headerView;

    CoverHeaderLayoutListener(CoverListView listView, View headerView) {
        this.listView = listView;
        this.headerView = headerView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the sizing and adding happen only once, not on every later layout.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = listView.getHeight();
        int width = listView.getWidth();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
        headerView.setLayoutParams(params);
        // The cover goes in before the queued headers, so it sits at position 0.
        listView.addListHeaderView(headerView);
        if (listView.headerViews != null) {
            for (View view : listView.headerViews) {
                listView.addListHeaderView(view);
            }
        }
    }
}
