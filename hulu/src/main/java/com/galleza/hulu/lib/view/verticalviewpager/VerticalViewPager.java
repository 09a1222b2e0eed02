/*
 * Turns the horizontal ViewPager into a vertical one. The page transformer replaces each page's
 * sideways slide with an upright one, and touch coordinates are swapped so that vertical drags
 * drive the pager's horizontal paging logic.
 */
package com.galleza.hulu.lib.view.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A ViewPager that pages up and down: the pages are turned and touches swapped on their axes. */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the pager's own sideways shift and slides the page by its height
                // instead, so position 1 places the page one full height below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swap(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Maps y across the height onto the width, and x across the width onto the height. At 400
        // by 800, the point (100, 400) becomes (200, 200).
        ev.setLocation((ev.getY() / h) * w, (ev.getX() / w) * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swap(ev));
        // Swapped back, mapping (200, 200) to (100, 400) again, so that children which are not
        // intercepted still get the event at its real position.
        swap(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swap(ev));
    }
}
