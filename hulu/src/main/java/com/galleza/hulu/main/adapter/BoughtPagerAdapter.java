/*
 * Gives the bought-content pager one page per resource kind. Each page is a new
 * BoughtContentFragment that is told its kind before it is returned.
 */
package com.galleza.hulu.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.main.ui.order.BoughtContentFragment;

/** The bought resources by kind: magazines, columns, folders. */
public class BoughtPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"杂志", "专栏", "合辑"};
    /**
     * TITLES and TYPES are parallel arrays: position 0 pairs the first title with MAGAZINE, and so
     * on. getCount reads TITLES, so both arrays must keep the same length, or getItem indexes past
     * the end of TYPES.
     */
    private static final int[] TYPES = {ResourceType.MAGAZINE, ResourceType.COLUMN, ResourceType.FOLDER};

    public BoughtPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BoughtContentFragment fragment = new BoughtContentFragment();
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position, so
        // the type is set once per page.
        fragment.setResourceType(TYPES[position]);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
