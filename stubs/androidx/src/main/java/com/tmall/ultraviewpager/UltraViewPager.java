/*
 * Holds the inner ViewPager and at most one indicator, which joins the layout only when the
 * indicator's build() is called and is placed by its gravity and margins; auto paging runs on a
 * main-thread Handler, started on attach, stopped on detach and paused under a finger.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in (androidx) for Alibaba's UltraViewPager (the published AAR is built on the support
 * library): a RelativeLayout around an androidx ViewPager, with a dot indicator, automatic paging
 * (setAutoScroll) that wraps to the first page when the loop is on, several pages on screen at once
 * (setMultiScreen) and the pass-through methods its callers use. Vertical scrolling and the ratio are
 * accepted and ignored.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final ViewPager viewPager;
    private UltraViewPagerIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoScrollInterval;
    private boolean infiniteLoop;
    private boolean attached;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (autoScrollInterval <= 0) {
                return;
            }
            scrollNextPage();
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(android.R.id.list);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public IUltraIndicatorBuilder initIndicator() {
        disableIndicator();
        indicator = new UltraViewPagerIndicator(getContext());
        indicator.setViewPager(viewPager);
        indicator.setIndicatorBuildListener(() -> {
            removeView(indicator);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int gravity = indicator.getGravity();
            if ((gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP) {
                lp.addRule(ALIGN_PARENT_TOP);
            } else if ((gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.CENTER_VERTICAL) {
                lp.addRule(CENTER_VERTICAL);
            } else {
                lp.addRule(ALIGN_PARENT_BOTTOM);
            }
            int horizontal = gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == android.view.Gravity.LEFT) {
                lp.addRule(ALIGN_PARENT_LEFT);
            } else if (horizontal == android.view.Gravity.RIGHT) {
                lp.addRule(ALIGN_PARENT_RIGHT);
            } else {
                lp.addRule(CENTER_HORIZONTAL);
            }
            lp.setMargins(indicator.marginLeft, indicator.marginTop, indicator.marginRight, indicator.marginBottom);
            addView(indicator, lp);
        });
        return indicator;
    }

    public IUltraIndicatorBuilder initIndicator(int focusColor, int normalColor, int radiusInPixel) {
        return initIndicator().setFocusColor(focusColor).setNormalColor(normalColor).setRadius(radiusInPixel);
    }


    public void disableIndicator() {
        if (indicator != null) {
            removeView(indicator);
            indicator.setViewPager(null);
            indicator = null;
        }
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        handler.removeCallbacks(autoScroll);
        if (attached && intervalInMillis > 0) {
            handler.postDelayed(autoScroll, intervalInMillis);
        }
    }


    public void setScrollMode(ScrollMode scrollMode) {
    }

    /**
     * Only scrollNextPage(), and so auto paging, wraps, jumping to page 0 without animation; a
     * swipe past the last page still stops there, unlike the library's loop, which lets the user
     * swipe round.
     */
    public void setInfiniteLoop(boolean enableLoop) {
        infiniteLoop = enableLoop;
    }



    public void setRatio(float ratio) {
    }


    /**
     * The ratio becomes side padding once, in a posted task, from the width at that moment: 1000
     * px and 0.8 give 100 px on each side; ratios outside the open range 0 to 1 do nothing.
     */
    public void setMultiScreen(float ratio) {
        if (ratio > 0 && ratio < 1) {
            viewPager.setClipToPadding(false);
            setClipChildren(false);
            viewPager.setClipChildren(false);
            post(() -> {
                int side = (int) (getWidth() * (1 - ratio) / 2);
                viewPager.setPadding(side, 0, side, 0);
            });
        }
    }







    public boolean scrollNextPage() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            if (!infiniteLoop) {
                return false;
            }
            viewPager.setCurrentItem(0, false);
            return true;
        }
        viewPager.setCurrentItem(next, true);
        return true;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) {
            indicator.setViewPager(viewPager);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }


    /** The adapter's data changed: pages and dots are redrawn. */
    public void refresh() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }


    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }



    public ViewPager getViewPager() {
        return viewPager;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        setAutoScroll(autoScrollInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        handler.removeCallbacks(autoScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Paging stops while a finger is on the pager and starts again when it is lifted.
        if (autoScrollInterval > 0) {
            handler.removeCallbacks(autoScroll);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(autoScroll, autoScrollInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
