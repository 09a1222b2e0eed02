/*
 * Forwards every tab label click to HomeFragment.onTabSelect, which uses the view id to decide
 * which tab to show.
 */
package com.galleza.dy.lydingyue.fragment;

import android.view.View;

/**
 * Switches to the tapped tab.
 */
class HomeTabClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTabSelect(v);
    }
}
