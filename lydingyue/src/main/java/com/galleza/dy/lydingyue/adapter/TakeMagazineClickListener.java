/*
 * Opens a tapped magazine using the adapter's Context. Resource type 2 starts BookMainActivity by
 * resource ID; any other type opens ContentsActivity by resource ID.
 */
package com.galleza.dy.lydingyue.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.modal.TakeMagazine;

class TakeMagazineClickListener implements View.OnClickListener {
    final TakeMagazine magazine;
    final TakeMagazineAdapter adapter;

    TakeMagazineClickListener(TakeMagazineAdapter adapter, TakeMagazine magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public void onClick(View view) {
        if (magazine.getResourceType() == 2) {
            BookMainActivity.startById(adapter.getContext(), magazine.getResourceID());
        } else {
            ContentsActivity.open(adapter.getContext(), magazine.getResourceID());
        }
    }
}
