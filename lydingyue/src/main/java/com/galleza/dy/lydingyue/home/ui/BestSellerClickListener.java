/*
 * On click, opens BookListActivity through its static start helper. It passes the fragment's
 * activity, a fixed title, an empty string, and the values 1 and 1.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.view.View;

import com.galleza.dy.lydingyue.activity.BookListActivity;

class BestSellerClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    BestSellerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BookListActivity.start(fragment.getActivity(), "畅销杂志", "", 1, 1);
    }
}
