/*
 * Reads none of FlycoTabLayout's tl_ XML attributes, so the indicator, text and icon styling is
 * fixed here. It also has no setTabData overload that switches fragments in a container, which the
 * library's CommonTabLayout offers.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout: a row of tabs from CustomTabEntity items (title, and icons when
 * given) with no pager; a tap selects the tab and tells the listener.
 */
public class CommonTabLayout extends FrameLayout implements TabStrip.Host {
    private final TabStrip strip;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context, false);
        strip.setHost(this);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("tabEntities can not be empty");
        }
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        int[][] icons = new int[tabEntities.size()][];
        for (int i = 0; i < titles.length; i++) {
            CustomTabEntity entity = tabEntities.get(i);
            titles[i] = entity.getTabTitle();
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                icons[i] = new int[]{entity.getTabSelectedIcon(), entity.getTabUnselectedIcon()};
            }
        }
        strip.setTabs(titles, icons);
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public int getCurrentTab() {
        return strip.getCurrent();
    }

    public void setCurrentTab(int position) {
        strip.select(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabClick(int position) {
        boolean reselect = strip.getCurrent() == position;
        strip.select(position);
        TabStrip.dispatch(listener, position, reselect);
    }
}
