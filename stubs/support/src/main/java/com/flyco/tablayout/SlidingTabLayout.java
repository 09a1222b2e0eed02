/*
 * Reads none of FlycoTabLayout's tl_ XML attributes and gives each tab an equal share of the row
 * through TabStrip's weights, where the library by default sizes each tab to its text.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout: a scrollable row of tabs that follows a ViewPager. The titles
 * are the pager adapter's page titles, or the array given to setViewPager; tapping a tab turns
 * the pager to its page, and turning the pager moves the selection.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener, TabStrip.Host {
    private final TabStrip strip;
    private ViewPager viewPager;
    private CharSequence[] titles;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context, false);
        strip.setHost(this);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("the ViewPager and its adapter must be set first");
        }
        this.viewPager = viewPager;
        this.titles = null;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("the ViewPager and its adapter must be set first");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("titles can not be empty");
        }
        if (titles.length != viewPager.getAdapter().getCount()) {
            throw new IllegalStateException("titles length must be the same as the page count");
        }
        this.viewPager = viewPager;
        this.titles = titles;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs after the pager's pages changed. */
    public void notifyDataSetChanged() {
        CharSequence[] tabTitles = titles;
        if (tabTitles == null) {
            PagerAdapter adapter = viewPager.getAdapter();
            tabTitles = new CharSequence[adapter.getCount()];
            for (int i = 0; i < tabTitles.length; i++) {
                CharSequence title = adapter.getPageTitle(i);
                tabTitles[i] = title == null ? "" : title;
            }
        }
        strip.setTabs(tabTitles, null);
        strip.select(viewPager.getCurrentItem());
    }

    /** Rebuilds the tabs after the pager's pages changed (short name). */
    public void a() {
        notifyDataSetChanged();
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public int getCurrentTab() {
        return strip.getCurrent();
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
        strip.select(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabClick(int position) {
        boolean reselect = viewPager.getCurrentItem() == position;
        if (!reselect) {
            viewPager.setCurrentItem(position);
        }
        TabStrip.dispatch(listener, position, reselect);
    }

    /**
     * Nothing follows the drag in this stub: the selection and the scroll move only when
     * onPageSelected fires, while the library moves its indicator and scrolls the strip as the
     * page is dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        strip.select(position);
        if (position < strip.getChildCount()) {
            View tab = strip.getChildAt(position);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
