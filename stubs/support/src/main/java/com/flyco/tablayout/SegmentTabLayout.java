/*
 * Reads none of FlycoTabLayout's tl_ XML attributes, so the bar colour, corner radius and text
 * size are fixed here, unlike the library's SegmentTabLayout.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout: a segmented control of text tabs (the current one filled); a tap
 * selects the segment and tells the listener.
 */
public class SegmentTabLayout extends FrameLayout implements TabStrip.Host {
    private final TabStrip strip;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context, true);
        strip.setHost(this);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("titles can not be empty");
        }
        strip.setTabs(titles, null);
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
