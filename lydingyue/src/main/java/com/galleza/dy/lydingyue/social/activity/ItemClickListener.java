/*
 * Item taps on the collection list open the folder screen for the tapped row's collection. Rows
 * that are not BookInfo, or that carry no social info, are ignored.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.book.c.BookInfo;

/**
 * Opens the tapped collection.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final FSSListActivity activity;

    ItemClickListener(FSSListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof BookInfo && ((BookInfo) item).getSocialInfo() != null) {
            // The sibling-collection argument is null here, whereas the profile list passes the
            // collection's whole group.
            FSSMainActivity.startWithFolder(activity, ((BookInfo) item).getSocialInfo().getCollection(), null);
        }
    }
}
