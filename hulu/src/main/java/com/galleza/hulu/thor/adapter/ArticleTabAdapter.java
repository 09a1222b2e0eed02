/*
 * Backs the two-page pager of an audio course, with page 0 the article list fragment and page 1
 * the now-playing fragment, and the getters let the screen reach both fragments.
 */
package com.galleza.hulu.thor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galleza.hulu.thor.ui.CourseArticleFragment;
import com.galleza.hulu.thor.ui.CourseHeaderFragment;

/** The two tabs of an audio course: its articles, and the one now playing. */
public class ArticleTabAdapter extends FragmentPagerAdapter {
    /**
     * The number of titles sets the page count, so positions run 0 and 1.
     */
    private static final String[] TITLES = {"目录", "正在播放"};
    private CourseArticleFragment articleFragment = new CourseArticleFragment();
    private CourseHeaderFragment headerFragment = new CourseHeaderFragment();

    public ArticleTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public CourseArticleFragment getArticleFragment() {
        return articleFragment;
    }

    public CourseHeaderFragment getHeaderFragment() {
        return headerFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? articleFragment : headerFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the fragment manager already holds a page's fragment, as after the screen is
        // recreated, the pager returns that fragment and doesn't call getItem. Storing it keeps
        // the getters pointing at the fragments on screen rather than at the unused ones built
        // with the adapter.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            articleFragment = (CourseArticleFragment) fragment;
        } else {
            headerFragment = (CourseHeaderFragment) fragment;
        }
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
