/*
 * Sizes and colours are fixed constants here. In non-segment mode the indicator is always a bar
 * 20dp wide (capped at the tab's width) and 2dp high in ACCENT, where FlycoTabLayout takes the
 * indicator's colour, width and height from its tl_indicator_ attributes.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout: the row of tab texts that the three tab layouts share. The
 * current tab is set apart (bold dark text over a blue line, or white on blue in the segment
 * style); a tap hands the position to {@link Host}.
 */
final class TabStrip extends LinearLayout {
    static final int ACCENT = 0xFF0092FF;
    private static final int SELECTED = 0xFF333333;
    private static final int UNSELECTED = 0xFF999999;

    interface Host {
        void onTabClick(int position);
    }

    private final boolean segment;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Host host;
    private int current;

    TabStrip(Context context, boolean segment) {
        super(context);
        this.segment = segment;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(ACCENT);
        if (segment) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), ACCENT);
            border.setCornerRadius(dp(4));
            border.setColor(Color.WHITE);
            setBackground(border);
        }
    }

    void setHost(Host host) {
        this.host = host;
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Replaces the tabs; icons are [selected, unselected] resource pairs or null. */
    void setTabs(CharSequence[] titles, int[][] icons) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, segment ? 14 : 15);
            tab.setPadding(dp(12), dp(segment ? 6 : 10), dp(12), dp(segment ? 6 : 10));
            tab.setSingleLine(true);
            if (icons != null && icons[i] != null) {
                tab.setCompoundDrawablePadding(dp(2));
            }
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        host.onTabClick(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        this.icons = icons;
        if (current >= titles.length) {
            current = 0;
        }
        select(current);
    }

    private int[][] icons;

    int getCurrent() {
        return current;
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            if (segment) {
                tab.setTextColor(selected ? Color.WHITE : ACCENT);
                tab.setBackgroundColor(selected ? ACCENT : Color.TRANSPARENT);
            } else {
                tab.setTextColor(selected ? SELECTED : UNSELECTED);
                tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
            if (icons != null && icons[i] != null) {
                int icon = selected ? icons[i][0] : icons[i][1];
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segment || current >= getChildCount()) {
            return;
        }
        View tab = getChildAt(current);
        int width = Math.min(dp(20), tab.getWidth());
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), indicatorPaint);
    }

    static void dispatch(OnTabSelectListener listener, int position, boolean reselect) {
        if (listener == null) {
            return;
        }
        if (reselect) {
            listener.onTabReselect(position);
        } else {
            listener.onTabSelect(position);
        }
    }
}
