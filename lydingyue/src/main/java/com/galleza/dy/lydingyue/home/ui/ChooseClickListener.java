/*
 * Opens ChooseActivity through its static start helper whenever the bound view is clicked, passing
 * the activity that hosts the held HomeFragment.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.view.View;

import com.galleza.dy.lydingyue.choose.ui.ChooseActivity;

class ChooseClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ChooseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChooseActivity.start(fragment.getActivity());
    }
}
