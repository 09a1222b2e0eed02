package com.galleza.hulu.lib.view.stack;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A sideways list that pages like a ViewPager: the item nearest the middle is the current page,
 * and the listener hears when a page is selected (the list came to rest on it) or released (it
 * left the middle).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /** Hears the page changes of the list. */
    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageReleased(int position);
    }

    private PageChangeListener pageChangeListener;
    private int currentPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** The page in the middle (0 before the first layout). */
    public int getCurrentPosition() {
        return currentPosition == RecyclerView.NO_POSITION ? 0 : currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int middle = findMiddlePosition();
        if (middle == RecyclerView.NO_POSITION || middle == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = middle;
        if (pageChangeListener != null) {
            if (old != RecyclerView.NO_POSITION) {
                pageChangeListener.onPageReleased(old);
            }
            pageChangeListener.onPageSelected(middle);
        }
    }

    /** The position of the child whose centre is nearest the list's centre. */
    protected int findMiddlePosition() {
        int centre = getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
