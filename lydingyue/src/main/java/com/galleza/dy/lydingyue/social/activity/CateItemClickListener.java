/*
 * Reacts to a tap in the category list by opening MagazineListActivity. The tapped Cate's name and
 * code go along as extras.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.modal.Cate;

/**
 * Opens the magazines of the tapped category.
 */
class CateItemClickListener implements AdapterView.OnItemClickListener {
    final SortActivity activity;

    CateItemClickListener(SortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter view rather than by indexing a list, so header or
        // footer rows, which are not Cate objects, fall through the check below and do nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Cate) {
            Cate cate = (Cate) item;
            Intent intent = new Intent(activity, MagazineListActivity.class);
            // "title" carries the display name and "GroupID" carries the category code. "from" is
            // the fixed value 2, which the receiving screen reads.
            intent.putExtra("title", cate.getCategoryName());
            intent.putExtra("GroupID", cate.getCategoryCode());
            intent.putExtra("from", 2);
            activity.startActivity(intent);
        }
    }
}
