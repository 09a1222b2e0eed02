/*
 * Sets a ViewPager's height from its pages. Without per-page heights, every child is measured with
 * no height limit and the tallest one sets the height. Once heights are given, a page-change
 * listener blends the current and next heights by the scroll offset into scrolledHeight and
 * requests a new layout; onMeasure then forces that height exactly.
 */
package com.galleza.hulu.lib.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as its tallest page, or, once given a height per page, as tall as the page
 * in view, changing between two pages' heights while it scrolls.
 */
public class ChangeHeightViewPage extends ViewPager {
    private int[] imgHeights;
    /**
     * Stays -1 until the first scroll callback, and onMeasure falls back to the current item's
     * height while it does.
     */
    private float scrolledHeight = -1;

    public ChangeHeightViewPage(Context context) {
        super(context);
    }

    public ChangeHeightViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height of each page, in page order. */
    public void setImgheights(int[] heights) {
        this.imgHeights = heights;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (imgHeights != null && position < imgHeights.length) {
                    int next = position + 1 < imgHeights.length ? imgHeights[position + 1] : imgHeights[position];
                    // Heights 300 and 500 at offset 0.25 give 350. On the last page, next equals
                    // the current height, so the height stays the same.
                    scrolledHeight = imgHeights[position] + (next - imgHeights[position]) * offset;
                    requestLayout();
                }
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imgHeights != null && imgHeights.length > 0) {
            // The current item is clamped to the last index, so an array shorter than the page
            // count still gives a height.
            float height = scrolledHeight >= 0 ? scrolledHeight : imgHeights[Math.min(getCurrentItem(), imgHeights.length - 1)];
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
            return;
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // If there are no children, or all measure zero, the incoming spec is kept.
        if (height > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
