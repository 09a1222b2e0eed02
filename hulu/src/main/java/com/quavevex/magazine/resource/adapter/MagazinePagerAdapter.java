/*
 * Serves a fixed list of fragments to a pager, with the title for each page read from a parallel
 * list at the same index.
 */
package com.quavevex.magazine.resource.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Fragments with their titles, matched by index. */
public class MagazinePagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept as passed in, not copied.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public MagazinePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes both lists.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles is shorter than fragments.
        return titles.get(position);
    }
}
