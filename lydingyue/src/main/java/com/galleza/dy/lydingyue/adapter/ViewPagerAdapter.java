/*
 * Pages through a list of prebuilt Views. instantiateItem adds the view at a position to the
 * ViewPager and returns that view as the page key, which isViewFromObject matches by identity.
 * destroyItem removes the view again. setViews and setViewList behave identically.
 */
package com.galleza.dy.lydingyue.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    /**
     * A cached size updated only by the two setters, with a null list giving 0. Changes made to
     * the list afterwards are not counted until a setter runs again.
     */
    int count;

    public void setViews(ArrayList<View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(views.get(position));
        // Returning the view itself lets isViewFromObject match pages with a plain reference
        // comparison.
        return views.get(position);
    }

    public void setViewList(ArrayList<View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
    }

}
