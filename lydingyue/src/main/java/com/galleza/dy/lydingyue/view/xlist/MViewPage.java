/*
 * ViewPager that decides early in each gesture whether the finger is moving sideways or up and
 * down. While a sideways swipe is active, it stops its parent from intercepting touches and
 * disables an optional SwipeRefreshLayout. Each event goes to the ViewPager first, and only the
 * value returned is adjusted afterward. setShieldSwipeRefreshLayout supplies the refresh layout;
 * without one, only parent interception changes.
 */
package com.galleza.dy.lydingyue.view.xlist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MViewPage extends ViewPager {

    private float moveX;
    private float moveY;
    private float downX;
    private float downY;
    /**
     * The two flags lock the gesture to one axis. Once either is set, MOVE events skip the
     * distance test.
     */
    private boolean horizontalScrolling = false;
    private boolean verticalScrolling = false;
    private SwipeRefreshLayout swipeRefreshLayout;

    public MViewPage(Context context) {
        super(context);
    }

    public MViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager handles every event before the axis logic runs, so paging still works when
        // this method returns false.
        boolean flag = super.dispatchTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are used, so the pager's own scrolling does not shift the
                // measured distances. A second finger going down moves the start point.
                downX = ev.getRawX();
                downY = ev.getRawY();
                verticalScrolling = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                horizontalScrolling = false;
                // Refresh is enabled again only when the last finger lifts or the gesture is cancelled.
                if (ev.getPointerCount() == 1
                        || (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
                    setRefreshEnabled(true);
                }
                // Parent interception is allowed again on every pointer up, even when refresh
                // stays disabled because fingers remain.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveX = ev.getRawX();
                moveY = ev.getRawY();
                if (verticalScrolling) {
                    // During a vertical gesture, moves report unhandled so containers above can
                    // react to them.
                    return false;
                }
                if (horizontalScrolling) {
                    return true;
                }
                float pX = Math.abs(moveX - downX);
                float pY = Math.abs(moveY - downY);
                // Once a move exceeds 6 px, the axis with the larger distance wins. A horizontal
                // choice lasts until an up or a cancel, and a vertical one until the next down.
                if (pX > 6 && pX > pY) {
                    // The horizontal lock is taken only if the pager itself handled the move. For
                    // example, a move of 10 px across and 4 px down qualifies when flag is true.
                    if (flag) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        setRefreshEnabled(false);
                        horizontalScrolling = true;
                    }
                    return flag;
                } else if (pY > 6 && pY > pX) {
                    verticalScrolling = true;
                    return false;
                }
                return false;
            }
        }
        return flag;
    }


    public void setShieldSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    private void setRefreshEnabled(boolean enabled) {
        // Without a refresh layout, enabling and disabling is skipped.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }
}
