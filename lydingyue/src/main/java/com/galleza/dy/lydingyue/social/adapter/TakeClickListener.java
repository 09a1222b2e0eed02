/*
 * Opens UserTakeActivity from MagazineAdapter's add tile, passing the adapter's mode through to
 * it.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.activity.UserTakeActivity;

class TakeClickListener implements View.OnClickListener {

    final MagazineAdapter adapter;

    public TakeClickListener( MagazineAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserTakeActivity.start(adapter.getContext(), adapter.mode);
    }
}
