/*
 * Click handler for a magazine tile: resource type 2 opens BookMainActivity and every other type
 * opens ContentsActivity. Both are opened by the magazine's resource ID, which is fixed at
 * construction.
 */
package com.galleza.dy.lydingyue.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.modal.Magazine;

class MagazineClickListener implements View.OnClickListener {
    final MagazineAdapter adapter;
    final Magazine magazine;

    MagazineClickListener(MagazineAdapter adapter, Magazine magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public void onClick(View v) {
        if (magazine.getResourceType() == 2) {
            BookMainActivity.startById(adapter.getContext(), magazine.getResourceID());
        } else {
            ContentsActivity.open(adapter.getContext(), magazine.getResourceID());
        }
    }
}
