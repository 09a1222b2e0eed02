/*
 * Click handler that opens MagazineListActivity from the host activity of the given TakeFragment.
 * It passes a fixed "title" string and a "from" extra of 2 for the list screen to read.
 */
package com.galleza.dy.lydingyue.fragment;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.MagazineListActivity;

class MagazineListClickListener implements View.OnClickListener{
    final TakeFragment fragment;

    MagazineListClickListener(TakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), MagazineListActivity.class);
        i.putExtra("title", "精选杂志");
        i.putExtra("from", 2);
        fragment.startActivity(i);
    }
}
