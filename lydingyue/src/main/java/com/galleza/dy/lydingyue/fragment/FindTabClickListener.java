/*
 * Forwards every tab label click to FindFragment.onTabSelect, which reads the view id to pick the
 * tab.
 */
package com.galleza.dy.lydingyue.fragment;

import android.view.View;

/**
 * Switches to the tapped tab.
 */
class FindTabClickListener implements View.OnClickListener {
    final FindFragment fragment;

    FindTabClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTabSelect(v);
    }
}
