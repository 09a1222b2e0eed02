package com.galleza.dy.lydingyue.choose.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Given to ChoosePagerAdapter through setPageChangeListener, apart from the listener on the pager.
 */
class ChoosePageChangeListener implements ViewPager.OnPageChangeListener {
    final ChooseActivity activity;

    ChoosePageChangeListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("position", position + "  " + positionOffset + "   " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 hides the top bar; every other page shows it.
        if (position == 0) {
            activity.setTopBarVisible(false);
        } else {
            activity.setTopBarVisible(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("position state", state + "  ");
    }
}
