/*
 * Opens a clicked magazine list item. Resource type 1 starts ContentsActivity, and any other type
 * starts BookMainActivity. A null item at the clicked position is ignored.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.modal.Magazine;

class MagazineItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MagazineListActivity activity;

    MagazineItemClickListener(MagazineListActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to return Magazine items.
        Magazine mag = (Magazine) parent.getItemAtPosition(position);
        if (mag != null) {
            if (mag.getResourceType() == 1) {
                ContentsActivity.start(activity, mag);
            } else {
                BookMainActivity.start(activity, mag);
            }
        }
    }
}
