package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.a.b_2;

/**
 * Stand-in for FlycoTabLayout's SegmentTabLayout: a row of segments titled by setTabData; tapping
 * one selects it and tells the listener (a: selected, b: tapped again).
 */
public class SegmentTabLayout extends FrameLayout {
    private static final int SELECTED_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private final LinearLayout tabsContainer;
    private b_2 listener;
    private int currentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours and the 13sp text size are fixed here, and attrs only reach FrameLayout;
     * FlycoTabLayout's SegmentTabLayout reads its tl_ styling attributes from attrs and draws a
     * sliding indicator behind the selected segment.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (listener == null) {
                    setCurrentTab(position);
                } else if (currentTab == position) {
                    listener.b(position);
                } else {
                    setCurrentTab(position);
                    listener.a(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentTab(Math.min(currentTab, titles.length - 1));
    }

    public void setOnTabSelectListener(b_2 listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            GradientDrawable background = new GradientDrawable();
            background.setColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            background.setStroke(1, SELECTED_COLOR);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
            tab.setSelected(selected);
        }
    }
}
