/*
 * Click handler that moves the feedback view's pager to page index 1, the second page.
 */
package com.galleza.dy.lydingyue.view;

import android.view.View;

class SwitchToTabListener implements View.OnClickListener {
    final HomeFeedBack feedBack;

    SwitchToTabListener(HomeFeedBack homeFeedBack) {
        this.feedBack = homeFeedBack;
    }

    @Override
    public void onClick(View v) {
        feedBack.pager.setCurrentItem(1);
    }
}
