/*
 * Subtracts the contents list's header count from the tapped position and returns that index as
 * "pageIndex" with RESULT_OK before closing the screen.
 */
package com.galleza.dy.lydingyue.book.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped chapter (its index among the book's articles) to the reader.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final BookContentsActivity activity;

    ItemClickListener(BookContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.contentsList.getHeaderViewsCount();
        // With one header, position 0 gives -1 and is ignored, while position 3 gives chapter 2.
        if (index < 0) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pageIndex", index));
        activity.finish();
    }
}
