/*
 * Opens the magazine behind a tapped list row. Resource type 2 goes to BookMainActivity and any
 * other type to ContentsActivity; a null item opens nothing.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.modal.Magazine;

class BookListItemClickListener implements AdapterView.OnItemClickListener {

    private final BookListActivity activity;

    BookListItemClickListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are cast to Magazine, so any other item type would throw here.
        Magazine info = (Magazine) parent.getItemAtPosition(position);
        if (info != null) {
            if (info.getResourceType() == 2) {
                BookMainActivity.start(activity, info);
            } else {
                ContentsActivity.start(activity, info);
            }
        }
    }
}
