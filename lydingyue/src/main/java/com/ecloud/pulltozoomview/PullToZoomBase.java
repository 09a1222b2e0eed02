package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own pull-to-zoom views: a header (the views written inside the element in the
 * layout) above a scrolling root view. Pulling down at the top of the root stretches the header
 * and lets it spring back on release; the owner is told when the pull starts and ends and when
 * the root scrolls away from or back to its top, to fade its title bar in and out.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {

    /** What the owner is told: bar shown, bar hidden, pull started, pull released. */
    protected interface BarListener {
        void barShown();

        void barHidden();

        void pullStarted();

        void pullReleased();
    }

    protected T mRootView;
    protected LinearLayout mHeaderContainer;
    private BarListener barListener;
    private int headerHeight;
    private float pullStartY = -1;
    private boolean pulling;
    private boolean barShown;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(VERTICAL);
        mRootView = createRootView(context, attrs);
    }

    protected abstract T createRootView(Context context, AttributeSet attrs);

    /** Whether the root shows its first content at its top, so a pull down zooms. */
    protected abstract boolean isReadyForPullStart();

    /** Places the header and the root; the header views come from the layout. */
    protected void attachViews(LinearLayout header, T root) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            children.add(getChildAt(i));
        }
        removeAllViews();
        for (View child : children) {
            mHeaderContainer.addView(child);
        }
        attachViews(mHeaderContainer, mRootView);
    }

    public T getPullRootView() {
        return mRootView;
    }

    public View getHeaderView() {
        return mHeaderContainer;
    }

    /** The size of the header (its width and resting height). */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        headerHeight = params.height;
        ViewGroup.LayoutParams current = mHeaderContainer.getLayoutParams();
        if (current != null) {
            current.height = params.height;
            mHeaderContainer.setLayoutParams(current);
        } else {
            mHeaderContainer.setLayoutParams(new LayoutParams(params.width, params.height));
        }
    }

    protected void setOnChangeBarListener(BarListener listener) {
        this.barListener = listener;
    }

    /** Called by the subclasses when the root has scrolled: past its top shows the bar. */
    protected void onRootScrolled(boolean atTop) {
        if (barListener == null) {
            return;
        }
        if (!atTop && !barShown) {
            barShown = true;
            barListener.barShown();
        } else if (atTop && barShown) {
            barShown = false;
            barListener.barHidden();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = isReadyForPullStart() ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullStartY >= 0
                && ev.getY() - pullStartY > 10 && isReadyForPullStart()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullStartY >= 0) {
                    float distance = ev.getY() - pullStartY;
                    if (!pulling && distance > 0) {
                        pulling = true;
                        if (headerHeight == 0) {
                            headerHeight = mHeaderContainer.getHeight();
                        }
                        if (barListener != null) {
                            barListener.pullStarted();
                        }
                    }
                    if (pulling) {
                        stretchHeader((int) Math.max(0, distance / 2));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                if (pulling) {
                    pulling = false;
                    stretchHeader(0);
                    if (barListener != null) {
                        barListener.pullReleased();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void stretchHeader(int extra) {
        if (headerHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        params.height = headerHeight + extra;
        mHeaderContainer.setLayoutParams(params);
    }
}
