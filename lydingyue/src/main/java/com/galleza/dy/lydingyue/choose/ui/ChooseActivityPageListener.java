/*
 * Refreshes ChooseActivity's header each time the pager settles on a new page; scroll progress and
 * scroll state are ignored.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.support.v4.view.ViewPager;

class ChooseActivityPageListener implements ViewPager.OnPageChangeListener {
    final ChooseActivity activity;

    ChooseActivityPageListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passing false also hides the top bar.
        activity.updateHeader(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
