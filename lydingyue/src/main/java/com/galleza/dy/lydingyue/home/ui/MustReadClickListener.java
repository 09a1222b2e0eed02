/*
 * On click, opens BookListActivity through its static start helper. It passes the fragment's
 * activity, a fixed title, an empty string, and the values 2 and 2.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.view.View;

import com.galleza.dy.lydingyue.activity.BookListActivity;

class MustReadClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    MustReadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BookListActivity.start(fragment.getActivity(), "必读图书", "", 2, 2);
    }
}
