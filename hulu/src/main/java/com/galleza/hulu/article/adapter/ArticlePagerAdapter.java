/*
 * Supplies a ReadFragment for each article to a ViewPager and keeps the live fragments in a
 * position map. loadPage asks a page to load at once if it exists, or records the position so that
 * instantiateItem starts the load when that page is created. refresh, changeFontSize and
 * changeBgColor act only on the pages currently held in the map.
 */
package com.galleza.hulu.article.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.galleza.hulu.article.ui.ReadFragment;
import com.galleza.hulu.article.ui.readview.ReadViewListener;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

/** One reading page per article; a page loads when asked (it is selected). */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    private final List<SimpleArticle> articles;
    /**
     * Live pages by position; entries are added in instantiateItem and removed in destroyItem.
     */
    private final SparseArray<ReadFragment> pages = new SparseArray<>();
    private ReadViewListener readViewListener;
    /** A page asked to load before it existed; it loads once made. */
    private int pendingPosition = -1;

    public ArticlePagerAdapter(FragmentManager fm, List<SimpleArticle> articles) {
        super(fm);
        this.articles = articles;
    }

    public void setReadViewListener(ReadViewListener listener) {
        this.readViewListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        ReadFragment fragment = new ReadFragment();
        fragment.setArticle(articles.get(position));
        fragment.setPosition(position);
        fragment.setReadViewListener(readViewListener);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReadFragment fragment = (ReadFragment) super.instantiateItem(container, position);
        // Set again here because fragments restored from saved state skip getItem and would
        // otherwise have no listener.
        fragment.setReadViewListener(readViewListener);
        pages.put(position, fragment);
        // A pending load runs once and is then reset to -1; only the latest requested position is
        // kept.
        if (position == pendingPosition) {
            pendingPosition = -1;
            fragment.requestLoad();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return articles == null ? 0 : articles.size();
    }

    /** Loads page {@code position} now, or as soon as its view exists. */
    public void loadPage(int position) {
        ReadFragment page = pages.get(position);
        if (page != null) page.requestLoad();
        else pendingPosition = position;
    }

    /** Loads every page again (after a purchase or a log-in). */
    public void refresh() {
        // Marks each held page as not loaded, then notifies the pager.
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setLoaded(false);
        }
        notifyDataSetChanged();
    }

    public void changeFontSize(int fontSizeIndex, int currentIndex) {
        for (int i = 0; i < pages.size(); i++) pages.valueAt(i).changeFontSize(fontSizeIndex);
    }

    public void changeBgColor(int bgColor, int currentIndex) {
        for (int i = 0; i < pages.size(); i++) pages.valueAt(i).changeBgColor(bgColor);
    }
}
