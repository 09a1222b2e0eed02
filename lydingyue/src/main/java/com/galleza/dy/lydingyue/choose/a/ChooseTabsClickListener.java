/*
 * Click listener for the first tab page; it holds its ChooseTabsAdapter, and onClick takes no
 * action.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.view.View;

class ChooseTabsClickListener implements View.OnClickListener {
    final ChooseTabsAdapter adapter;

    ChooseTabsClickListener(ChooseTabsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
